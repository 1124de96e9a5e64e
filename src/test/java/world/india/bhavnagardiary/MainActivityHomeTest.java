/*
 * Drives MainActivityHome under Robolectric against an ApiServer on a free port, serving files
 * written into a fresh temporary folder before each test. Each test opens the activity through
 * StartHome.open, which routes HTTP to the local server, and waits until progressDialog is null
 * before asserting. Category rows hold flag, id, name, image URL and counter; banner rows hold
 * flag, image URL and description. Rows flagged 0 are expected to stay hidden. The server is
 * stopped after every test so its port and folder don't carry over.
 */
package world.india.bhavnagardiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;
import android.widget.ListView;

import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.android.gms.iid.InstanceID;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityHomeTest {
    /**
     * Every image URL names the api.example host. The proxy sends the request to the local server,
     * which serves a.png from the data folder by its last path segment.
     */
    private static final String IMAGE = "http://api.example/a.png";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Path data;
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        data = folder.getRoot().toPath();
        // The PNG is copied in so image requests for a.png succeed and the rows can get drawables.
        Files.copy(Paths.get("stubs/data/hotels.png"), data.resolve("a.png"));
        Files.write(data.resolve("categorylist.tsv"), Arrays.asList("1\t1\tHotels\t" + IMAGE + "\t12",
                "0\t2\tCinemas\t" + IMAGE + "\t5", "1\t3\tHospitals\t" + IMAGE + "\t8"));
        Files.write(data.resolve("groom2.tsv"), Arrays.asList("1\t" + IMAGE + "\tSale", "0\tb.png\tOld", "1\t" + IMAGE + "\tNew"));
        // Port 0 lets the system pick a free port, which StartHome.open reads back through port().
        server = new ApiServer(data, 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivityHome openHome() throws Exception {
        MainActivityHome home = StartHome.open(server);
        // progressDialog turning null is the signal that the category answer, good or failed, has
        // been handled.
        StartHome.await(() -> home.progressDialog == null);
        return home;
    }

    private static List<String> shownNames(MainActivityHome home) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < home.categoryAdapter.getCount(); i++) {
            names.add(home.categoryAdapter.getItem(i).getTitle());
        }
        return names;
    }

    @Test
    public void homeScreenOpensAndClosesTheProgressDialogOnceCategoriesAreIn() throws Exception {
        MainActivityHome home = openHome();
        assertNotNull(home.findViewById(R.id.slider));
        assertNotNull(home.findViewById(R.id.search));
        assertEquals(home.categoryAdapter, ((ListView) home.findViewById(R.id.list)).getAdapter());
        // The latest dialog is the loading dialog from onCreate, and not showing means it was
        // dismissed.
        assertEquals(ProgressDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listShowsActiveCategoriesWithNameCounterAndImage() throws Exception {
        ListView list = openHome().findViewById(R.id.list);
        StartHome.await(() -> StartHome.imagesLoaded(list));
        // Three categories are served, but Cinemas is flagged 0, so two rows remain in file order.
        assertEquals(2, list.getChildCount());
        assertEquals("Hotels 12", StartHome.text(list.getChildAt(0), R.id.categoryname) + " " + StartHome.text(list.getChildAt(0), R.id.categorycounter));
        assertEquals("Hospitals 8", StartHome.text(list.getChildAt(1), R.id.categoryname) + " " + StartHome.text(list.getChildAt(1), R.id.categorycounter));
        assertTrue(StartHome.imagesLoaded(list));
    }

    @Test
    public void failedAnswerLeavesTheListEmptyAndClosesTheProgressDialog() throws Exception {
        // Without the table, categorylist.php gets a 404. The dialog must still close, leaving the
        // list empty.
        Files.delete(data.resolve("categorylist.tsv"));
        MainActivityHome home = openHome();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, home.categoryAdapter.getCount());
    }

    @Test
    public void searchFiltersByNameInAnyCaseAndBlankBringsAllBack() throws Exception {
        MainActivityHome home = openHome();
        EditText search = home.findViewById(R.id.search);
        // setText fires the TextWatcher, so filtering happens at once. hOS matches only Hospitals,
        // which shows that case is ignored.
        search.setText("hOS");
        assertEquals(Arrays.asList("Hospitals"), shownNames(home));
        // Text that is only whitespace counts as blank and brings back every active category.
        search.setText("  ");
        assertEquals(Arrays.asList("Hotels", "Hospitals"), shownNames(home));
    }

    @Test
    public void tapStoresTheNameAndOpensBusinessListTitledWithIt() throws Exception {
        MainActivityHome home = openHome();
        ((ListView) home.findViewById(R.id.list)).performItemClick(null, 1, 1);
        assertEquals("Hospitals", home.getSharedPreferences("Preference", 0).getString("cname", null));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BusinessList.class.getName(), intent.getComponent().getClassName());
        // BusinessList is built from the captured intent, so its onCreate reads the cname just
        // stored.
        assertEquals("Hospitals", Robolectric.buildActivity(BusinessList.class, intent).setup().get().getTitle());
    }

    @Test
    public void removedRowLeavesTheListAndSearchFindsItAgain() throws Exception {
        MainActivityHome home = openHome();
        // Removing through the adapter drops Hotels only from the shown list. filter rebuilds from
        // allItems, so Hotels comes back for "h".
        home.categoryAdapter.remove(home.allItems.get(0));
        assertEquals(Arrays.asList("Hospitals"), shownNames(home));
        home.categoryAdapter.filter("h");
        assertEquals(Arrays.asList("Hotels", "Hospitals"), shownNames(home));
    }

    @Test
    public void activeBannersBecomeSlides() throws Exception {
        MainActivityHome home = openHome();
        StartHome.await(() -> StartHome.slides(home).getCount() > 0);
        SliderAdapter slides = StartHome.slides(home);
        List<String> descriptions = new ArrayList<>();
        for (int i = 0; i < slides.getCount(); i++) {
            BaseSliderView slide = slides.getSliderView(i);
            descriptions.add(slide.getDescription() + " " + slide.getUrl() + " " + slide.getScaleType() + " " + slide.getBundle().getString("extra"));
        }
        // Sorting makes the check independent of slide order. The row flagged 0 (Old, b.png) must
        // not appear.
        descriptions.sort(null);
        // Each slide repeats its description as the bundle's extra and uses Fit scaling.
        assertEquals(Arrays.asList("New " + IMAGE + " Fit New", "Sale " + IMAGE + " Fit Sale"), descriptions);
    }

    @Test
    public void startSendsThePushTokenWithTheDevice() throws Exception {
        MainActivityHome home = openHome();
        StartHome.await(() -> !server.registrations.isEmpty());
        // Reads the token kept in the InstanceID preferences, which is the one onCreate sent; the
        // null arguments don't change it here.
        String token = InstanceID.getInstance(home).getToken(null, null);
        // The server stores each line, p1 to p4 joined by tabs, under p1, the token.
        assertEquals(String.join("\t", token, Build.MODEL, Build.VERSION.RELEASE, "world.india.bhavnagardiary"), server.registrations.get(token));
    }
}
