<?xml version="1.0" encoding="UTF-8"?>
<!-- p = 0: the table of cells without the frame. One row for each row element that holds a node
     marked d_row_s = 1, one cell for each cell node whose top-left parent is that row's head. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:output method="html"/>

<xsl:template match="/RDG">
<html><body><table border="1">
<xsl:for-each select="node[.//node/@d_row_s=1]">
<tr><xsl:apply-templates select=".//node[@c_type!=0 and @nw_l_p_id=current()/@id]"/></tr>
</xsl:for-each>
</table></body></html>
</xsl:template>

<!-- A cell shows the id of the content that follows it; a frame node's cell stays empty. -->
<xsl:template match="node">
<td rowspan="{@RowSpan}" colspan="{@ColSpan}" width="{@Width}" height="{@Height}"><xsl:if test="@c_type!=0"><xsl:value-of select="content/@id"/></xsl:if></td>
</xsl:template>

</xsl:stylesheet>
