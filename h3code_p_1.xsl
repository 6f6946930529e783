<?xml version="1.0" encoding="UTF-8"?>
<!-- p = 1: the padded table, frame included. One row for each row head marked d_row_s = 1, one
     cell for the head and for every node nested in it. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:import href="h3code.xsl"/>

<xsl:template match="/RDG">
<html><body><table border="1">
<xsl:for-each select="node[@d_row_s=1]">
<tr><xsl:apply-templates select="descendant-or-self::node"/></tr>
</xsl:for-each>
</table></body></html>
</xsl:template>

</xsl:stylesheet>
