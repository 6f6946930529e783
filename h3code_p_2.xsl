<?xml version="1.0" encoding="UTF-8"?>
<!-- p = 2: the same padded table as p = 1. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
<xsl:import href="h3code_p_1.xsl"/>
</xsl:stylesheet>
