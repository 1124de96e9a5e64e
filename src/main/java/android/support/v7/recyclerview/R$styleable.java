/*
 * Pairs an array of attribute resource identifiers with index constants that give each attribute's
 * position in that array.
 */
package android.support.v7.recyclerview;

public final class R$styleable
{

    public static final int RecyclerView[];
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;

    /**
     * The index constants follow array order, not declaration order: RecyclerView_spanCount is 2,
     * and ai[2] equals R$attr.spanCount.
     */
    static 
    {
        int ai[] = new int[5];
        ai[0] = 0x010100c4;
        ai[1] = 0x7f010125;
        ai[2] = 0x7f010126;
        ai[3] = 0x7f010127;
        ai[4] = 0x7f010128;
        RecyclerView = ai;
    }

    public R$styleable()
    {
    }
}
