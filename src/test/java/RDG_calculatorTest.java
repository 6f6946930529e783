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
            System.setOut(old);
        }
        String[] lines = out.toString().split("\n");
        assertEquals(16, lines.length);
        assertTrue(lines[15], lines[15].startsWith("id=\"15\"") && lines[15].contains("colspan = 2 width = 200"));
    }
}
