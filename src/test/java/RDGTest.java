/*
 * Tests for loading and saving the .htc table description, which is a header line followed by one
 * line of integers per node. The example file is a 4 by 4 grid with 15 nodes. The tests check the
 * computed cell sizes and spans, rejection of a truncated node line, and that Savehtc output reads
 * back to identical node fields. Its helpers are shared with the other test classes.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RDGTest {
    static final String EXAMPLE = "example/table.htc";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Collects the sixteen per-node values that a round trip must preserve, so two nodes can be
     * compared with one array assertion.
     */
    static int[] fields(RDG_node n) {
        return new int[] { n.id, n.c_type, n.nwe_left, n.swe_left, n.nwe_right, n.swe_right,
            n.wwe_upper, n.ewe_upper, n.wwe_lower, n.ewe_lower, n.nw, n.sw, n.ww, n.ew,
            n.content_id, n.content_align };
    }

    static RDG_node node(RDG rdg, int id) {
        // The node map is keyed by boxed Integer ids, and its values must be cast.
        return (RDG_node) rdg.nodes.get(new Integer(id));
    }

    @Test
    public void readhtcComputesSpansAndSizes() {
        RDG rdg = new RDG();
        assertTrue(rdg.Readhtc(EXAMPLE));
        assertEquals(4, rdg.p_row);
        assertEquals(4, rdg.p_column);
        RDG_node cell = node(rdg, 13);
        assertEquals(100, cell.Width);
        assertEquals(50, cell.Height);
        assertEquals(1, cell.ColSpan);
        assertEquals(1, cell.d_row_s);
        RDG_node merged = node(rdg, 15);
        // Node 15 is the merged cell: it spans two columns and is 200 wide, against 100 for the
        // single cell 13.
        assertEquals(2, merged.ColSpan);
        assertEquals(200, merged.Width);
    }

    @Test
    public void readhtcRejectsShortNodeLine() throws Exception {
        File f = tmp.newFile("short.htc");
        // Header "1 2 2" is followed by a node line with only five numbers, too few for a node, so
        // loading must fail.
        Files.write(f.toPath(), "1 2 2\n1 0 0 0 5\n".getBytes());
        assertFalse(new RDG().Readhtc(f.getPath()));
    }

    @Test
    public void savehtcWritesWhatReadhtcReadsBack() throws Exception {
        RDG rdg = new RDG();
        rdg.Readhtc(EXAMPLE);
        String dir = tmp.getRoot().getPath() + File.separator;
        assertTrue(rdg.Savehtc("out.htc", dir));
        // The header carries the grid size, 4 rows by 4 columns, matching p_row and p_column after
        // loading.
        assertEquals("1 4 4", Files.readAllLines(new File(dir + "out.htc").toPath()).get(0));
        RDG back = new RDG();
        assertTrue(back.Readhtc(dir + "out.htc"));
        assertEquals(15, back.nodes.size());
        for (int i = 1; i <= 15; i++)
            assertArrayEquals(fields(node(rdg, i)), fields(node(back, i)));
    }
}
