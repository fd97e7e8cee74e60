package unnamed;

/** Taken by MixTransform's constructor and never read. */
public interface AccessMarker {
}
