/*
 * Round-trip tests for the XML export and import of a table graph loaded from the example .htc
 * file. One test writes the graph as XML into a temporary folder, reads it back into a fresh RDG
 * and compares every node field by field, including spans and sizes. The other follows the save
 * sequence: it computes spans, writes the plain XML, then pads rows and writes two more variants.
 * It then checks that each XML file has an .html companion and counts table rows in the generated
 * HTML.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DOMTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Counts occurrences of part by splitting: the -1 limit keeps trailing empty pieces, so
     * "a<trb<tr" splits into "a","b","" and yields 3-1 = 2. The part is treated as a regular
     * expression.
     */
    static int count(String s, String part) {
        return s.split(part, -1).length - 1;
    }

    @Test
    public void readXmlRebuildsTheSavedGraph() {
        RDG rdg = new RDG();
        rdg.Readhtc(RDGTest.EXAMPLE);
        String dir = tmp.getRoot().getPath() + File.separator;
        DOM dom = new DOM();
        dom.XML_generate(rdg, "t.xml", 0, dir);
        RDG back = new RDG();
        assertTrue(dom.ReadXML(back, dir + "t.xml"));
        // A missing file must be reported as false rather than throwing.
        assertFalse(dom.ReadXML(new RDG(), dir + "missing.xml"));
        assertEquals(15, back.nodes.size());
        for (int i = 1; i <= 15; i++) {
            RDG_node a = RDGTest.node(rdg, i), b = RDGTest.node(back, i);
            assertArrayEquals(RDGTest.fields(a), RDGTest.fields(b));
            // These derived values are compared as well as the stored fields, so ReadXML must
            // restore the computed layout too.
            assertArrayEquals(new int[] { a.RowSpan, a.ColSpan, a.Width, a.Height, a.d_row_s, a.nw_l_p_id },
                new int[] { b.RowSpan, b.ColSpan, b.Width, b.Height, b.d_row_s, b.nw_l_p_id });
        }
    }

    /** Save as .xml, in the order Table_Shell.save calls it. */
    @Test
    public void saveXmlWritesThreeXmlFilesWithTheirTables() throws Exception {
        RDG rdg = new RDG();
        rdg.Readhtc(RDGTest.EXAMPLE);
        RDG_calculator rdg_c = new RDG_calculator();
        DOM dom = new DOM();
        String dir = tmp.getRoot().getPath() + File.separator;
        rdg_c.get_p_d_row_s_RDG(rdg_c.get_c_RDG(new RDG())); // nothing opened yet
        // Spans must be computed before the mode 0 XML is written; the HTML check below depends on
        // the merged cell's colspan and width.
        rdg = rdg_c.get_c_RDG(rdg);
        dom.XML_generate(rdg, "t.xml", 0, dir);
        // Modes 1 and 2 are written from the padded graph.
        rdg = rdg_c.get_p_d_row_s_RDG(rdg);
        dom.XML_generate(rdg, "1_t.xml", 1, dir);
        dom.XML_generate(rdg, "2_t.xml", 2, dir);
        for (String name : new String[] { "t.xml", "1_t.xml", "2_t.xml" }) {
            assertTrue(name, new File(dir + name).exists());
            assertTrue(name, new File(dir + name + ".html").exists());
        }
        String main = new String(Files.readAllBytes(new File(dir + "t.xml.html").toPath()), "Shift_JIS");
        // The unpadded HTML has two rows, and the merged cell is written with colspan 2 and width
        // 200.
        assertEquals(2, count(main, "<tr"));
        assertTrue(main, main.contains("colspan=\"2\" width=\"200\""));
        String padded = new String(Files.readAllBytes(new File(dir + "1_t.xml.html").toPath()), "Shift_JIS");
        // After padding, the HTML has exactly p_row rows.
        assertEquals(rdg.p_row, count(padded, "<tr"));
    }
}
