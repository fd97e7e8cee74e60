package unnamed;

/**
 * One fixed round over a shared state: the transforms in this package run their boolean network
 * on the state they were built with.
 */
public interface BlockTransform {

    /** Runs one round. */
    void transform(byte[] in, byte[] out);
}
