/*
 * Paging state for a query. The caller sets pageIndex and pageSize, the query side reports the
 * total through setRecordCount, which derives pageCount, and toSqlLimit turns the page into a
 * LIMIT clause. The static helpers accept a null page and then do nothing or return an empty
 * clause.
 */
package ru.seltevo.common.model;

import jakarta.xml.bind.annotation.XmlAttribute;

/**
 * Страница выборки: номер (с единицы), размер, найденные записи и число страниц.
 */
public class Page
{
    /**
     * Starts at 1 for the first page.
     */
    private int pageIndex = 1;
    private int pageSize;
    private int recordCount;
    private int pageCount;

    public Page()
    {
    }

    public Page( int pageIndex, int pageSize )
    {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @XmlAttribute
    public int getPageIndex()
    {
        return pageIndex;
    }

    public void setPageIndex( int pageIndex )
    {
        this.pageIndex = pageIndex;
    }

    @XmlAttribute
    public int getPageSize()
    {
        return pageSize;
    }

    public void setPageSize( int pageSize )
    {
        this.pageSize = pageSize;
    }

    @XmlAttribute
    public int getRecordCount()
    {
        return recordCount;
    }

    /**
     * Запоминает число найденных записей и пересчитывает число страниц.
     */
    public void setRecordCount( int recordCount )
    {
        this.recordCount = recordCount;
        // Ceiling division: 25 records at size 10 gives (25+9)/10 = 3 pages, and 0 records gives
        // 0. A size of zero or less counts as one page.
        this.pageCount = pageSize > 0 ? ( recordCount + pageSize - 1 ) / pageSize : 1;
    }

    @XmlAttribute
    public int getPageCount()
    {
        return pageCount;
    }

    /**
     * Sets pageCount directly, without the derivation done in setRecordCount.
     */
    public void setPageCount( int pageCount )
    {
        this.pageCount = pageCount;
    }

    public static void setRecordCount( Page page, int recordCount )
    {
        if( page != null )
        {
            page.setRecordCount( recordCount );
        }
    }

    /**
     * " LIMIT смещение, размер" для страницы; пустая строка без страницы или без размера.
     */
    public static String toSqlLimit( Page page )
    {
        if( page == null || page.pageSize <= 0 )
        {
            return "";
        }
        // An index of 1 or less gives offset 0; index 3 at size 10 gives " LIMIT 20, 10".
        int offset = Math.max( page.pageIndex - 1, 0 ) * page.pageSize;
        return " LIMIT " + offset + ", " + page.pageSize;
    }
}
