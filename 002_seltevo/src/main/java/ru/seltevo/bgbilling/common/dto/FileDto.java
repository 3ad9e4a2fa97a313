/*
 * Carries a file as three mutable strings: content type, file name and data. Plain getters and
 * setters read and write them, and the class does no checking or decoding.
 */
package ru.seltevo.bgbilling.common.dto;

/**
 * Файл: тип содержимого, имя и данные в Base64.
 */
public class FileDto
{
    private String contentType;
    private String fileName;
    /**
     * Stored exactly as given; no setter here validates or decodes it, so a null or malformed
     * value passes through unchanged.
     */
    private String data;

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType( String contentType )
    {
        this.contentType = contentType;
    }

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName( String fileName )
    {
        this.fileName = fileName;
    }

    public String getData()
    {
        return data;
    }

    public void setData( String data )
    {
        this.data = data;
    }
}
