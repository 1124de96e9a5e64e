/*
 * Holds integer resource identifiers for three dimension values as static constants, with no
 * behavior of its own.
 */
package android.support.v7.recyclerview;

public final class R$dimen
{

    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f090069;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f09006a;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f09006b;

    public R$dimen()
    {
    }
}
