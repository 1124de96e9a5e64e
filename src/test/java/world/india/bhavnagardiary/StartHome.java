/*
 * Shared helpers for the home screen tests plus a runnable start. open points the JVM's HTTP proxy
 * at an ApiServer and builds MainActivityHome. await advances real time and the main looper
 * together until a condition holds. The other helpers read slides, row texts and image state from
 * the views. start waits for categories, banners, the token registration and then the row images
 * before printing, and main runs it through JUnitCore so the Robolectric runner still applies.
 */
package world.india.bhavnagardiary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/**
 * The README's start command (the test command skips it): starts the stand-in API server on
 * stubs/data, launches MainActivityHome under Robolectric pointed at it by the proxy setting,
 * lets its tasks finish and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHome {

    public static void main(String[] args) {
        JUnitCore.main(StartHome.class.getName());
    }

    static MainActivityHome open(ApiServer server) {
        // The proxy properties are JVM-wide, so plain HTTP requests from the activity's tasks go
        // to this server whatever host they name. Setting them again for a new server replaces the
        // old port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // setup runs create, start and resume, so onCreate's tasks are already started when this
        // returns.
        return Robolectric.buildActivity(MainActivityHome.class).setup().get();
    }

    /** Lets real time and the looper clock run until done holds, ten seconds at most. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The background work needs real time, while anything posted back to the main looper runs
        // only when it is idled, hence both calls. 200 rounds of 50 ms make the ten seconds. On
        // timeout it returns silently, and the caller's asserts report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static SliderAdapter slides(MainActivityHome home) {
        // The pager wraps the slider's adapter in InfinitePagerAdapter, so getRealAdapter is
        // needed to count the actual slides.
        return ((InfinitePagerAdapter) ((ViewPagerEx) home.findViewById(R.id.daimajia_slider_viewpager)).getAdapter()).getRealAdapter();
    }

    static boolean imagesLoaded(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((ImageView) list.getChildAt(i).findViewById(R.id.categoryimage)).getDrawable() == null) {
                return false;
            }
        }
        // An empty list counts as not loaded, so await keeps waiting until rows exist and every
        // row has a drawable.
        return list.getChildCount() > 0;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(Paths.get("stubs/data"), 0);
        MainActivityHome home = open(server);
        ListView list = home.findViewById(R.id.list);
        await(() -> home.progressDialog == null && slides(home).getCount() > 0 && !server.registrations.isEmpty());
        // Images get their own wait because rows must exist before their drawables can be checked.
        await(() -> imagesLoaded(list));
        SliderAdapter slides = slides(home);
        for (int i = 0; i < slides.getCount(); i++) {
            System.out.println("slide: " + slides.getSliderView(i).getDescription() + " | " + slides.getSliderView(i).getUrl());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("row: " + text(row, R.id.categoryname) + " | " + text(row, R.id.categorycounter) + " | image "
                    + (((ImageView) row.findViewById(R.id.categoryimage)).getDrawable() != null ? "loaded" : "missing"));
        }
        server.stop();
    }
}
