// Stand-in for Java Advanced Imaging's RenderedOp: the result of an operation that was run at once.
package javax.media.jai;

public class RenderedOp {
    /** The operation has already run and holds nothing to release. */
    public void dispose() {
    }
}
