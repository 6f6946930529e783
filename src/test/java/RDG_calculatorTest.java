/*
 * Tests for two RDG_calculator routines. They check the text dump of a loaded graph, with
 * System.out temporarily redirected to capture it, and the column-span rule for a node that has
 * lost its upper-right parent link.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class RDG_calculatorTest {
    /** What RDG_JFrame's Exit prints. */
    @Test
    public void printRdgPrintsOneLinePerNode() {
        RDG rdg = new RDG();
        rdg.Readhtc(RDGTest.EXAMPLE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out));
        try {
            new RDG_calculator().print_RDG(rdg);
        } finally {
            // Restoring stdout in finally keeps a failing print from leaving later output
            // captured.
            System.setOut(old);
        }
        String[] lines = out.toString().split("\n");
        // One line comes before the node lines, so index 15 holds node 15.
        assertEquals(16, lines.length);
        assertTrue(lines[15], lines[15].startsWith("id=\"15\"") && lines[15].contains("colspan = 2 width = 200"));
    }

    /** A node with an upper-left parent but no upper-right one spans one column. */
    @Test
    public void colSpanIsOneWithoutUpperRightParent() {
        RDG rdg = new RDG();
        rdg.Readhtc(RDGTest.EXAMPLE);
        RDGTest.node(rdg, 9).ewe_upper = 0;
        // The returned graph is ignored, because the assertion relies on get_c_RDG updating node 9
        // in place.
        new RDG_calculator().get_c_RDG(rdg);
        assertEquals(1, RDGTest.node(rdg, 9).ColSpan);
    }
}
