/*
 * Holds integer resource identifiers for the RecyclerView layout attributes as static constants.
 */
package android.support.v7.recyclerview;

public final class R$attr
{

    public static final int layoutManager = 0x7f010125;
    public static final int reverseLayout = 0x7f010127;
    public static final int spanCount = 0x7f010126;
    public static final int stackFromEnd = 0x7f010128;

    public R$attr()
    {
    }
}
