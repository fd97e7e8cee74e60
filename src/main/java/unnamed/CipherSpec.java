package unnamed;

/** Taken by the transforms' constructors and never read. */
public interface CipherSpec {
}
