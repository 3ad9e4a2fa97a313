<?xml version="1.0" encoding="UTF-8"?>
<!-- Contract card: the contract's title, comment, dates and parameters, as XSL-FO for a PDF. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
    <xsl:template match="/card">
        <fo:root font-family="DejaVu Sans" font-size="11pt">
            <fo:layout-master-set>
                <fo:simple-page-master master-name="A4" page-height="29.7cm" page-width="21cm" margin="2cm">
                    <fo:region-body/>
                </fo:simple-page-master>
            </fo:layout-master-set>
            <fo:page-sequence master-reference="A4">
                <fo:flow flow-name="xsl-region-body">
                    <xsl:apply-templates select="contract"/>
                </fo:flow>
            </fo:page-sequence>
        </fo:root>
    </xsl:template>

    <xsl:template match="contract">
        <fo:block font-size="16pt" font-weight="bold" space-after="6pt">Договор <xsl:value-of select="@title"/></fo:block>
        <fo:block space-after="6pt"><xsl:value-of select="@comment"/></fo:block>
        <fo:block space-after="12pt">Действует с <xsl:value-of select="@date1"/> по <xsl:value-of select="@date2"/></fo:block>
        <xsl:for-each select="parameter">
            <fo:block><xsl:value-of select="@title"/>: <xsl:value-of select="@value"/></fo:block>
        </xsl:for-each>
    </xsl:template>
</xsl:stylesheet>
