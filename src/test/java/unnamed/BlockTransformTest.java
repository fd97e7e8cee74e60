/*
 * Runs each of three transforms once on an f whose public int fields start from distinct values.
 * It then checks a few output fields against boolean formulas of other output fields, and a CRC-32
 * of all fields against a fixed answer. Fields are read and written by reflection in name order,
 * so neither the start state nor the digest depends on the order in which the JVM lists them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.internal.f;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.zip.CRC32;
import org.junit.Test;

/** Each transform's network on a shared state, checked by known answers and by hand. */
public class BlockTransformTest {

    /**
     * Class.getFields returns fields in no set order, so sorting by name fixes one order for both
     * the start state and the digest.
     */
    private static Field[] fields() {
        Field[] all = f.class.getFields();
        Arrays.sort(all, Comparator.comparing(Field::getName));
        return all;
    }

    /** A start state whose fields all hold distinct bit patterns. */
    private static f startState() throws Exception {
        f state = new f();
        int i = 1;
        for (Field field : fields()) {
            // Field number i gets i times the constant, and int overflow wraps; for the first
            // field this is the constant itself.
            field.setInt(state, i++ * 0x9E3779B9);
        }
        return state;
    }

    /** CRC-32 of every field, in name order. */
    private static long digest(f state) throws Exception {
        CRC32 crc = new CRC32();
        for (Field field : fields()) {
            int v = field.getInt(state);
            // Each int goes in as four big-endian bytes, so every bit of every field affects the
            // checksum.
            crc.update(new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
        }
        return crc.getValue();
    }

    @Test
    public void bitsliceTransformComputesItsNetworkAndAccumulates() throws Exception {
        f state = startState();
        BlockTransform transform = new BitsliceTransform(state, null);
        transform.transform(null, null);
        // the network's last lines, worked by hand on the end state
        assertEquals(state.N & state.F, state.W);
        assertEquals(state.aT ^ (state.c | state.bk), state.ap);
        assertEquals(KNOWN_BITSLICE, digest(state));
        // A second call from the end state must move the digest off the first answer, so the
        // transform builds on the state it finds instead of starting again.
        transform.transform(new byte[0], new byte[0]);
        assertNotEquals(KNOWN_BITSLICE, digest(state));
    }

    @Test
    public void mixTransformComputesItsNetwork() throws Exception {
        f state = startState();
        new MixTransform(state, null).transform(null, null);
        assertEquals(state.be & (state.aP & ~state.bC), state.aQ);
        assertEquals(KNOWN_MIX, digest(state));
    }

    @Test
    public void bitslicePermutationComputesItsNetwork() throws Exception {
        f state = startState();
        new BitslicePermutation(state, null).transform(null, null);
        assertEquals(~state.bK, state.U);
        assertEquals(state.bs | state.bK, state.cc);
        assertEquals(KNOWN_PERMUTATION, digest(state));
    }

    /**
     * Digests of each transform's end state when started from startState(); a change to any
     * field's result breaks the match.
     */
    private static final long KNOWN_BITSLICE = 2204377468L;
    private static final long KNOWN_MIX = 3528570146L;
    private static final long KNOWN_PERMUTATION = 4221706616L;
}
