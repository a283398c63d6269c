/*
 * These tests cover MainActivity's start screen, bottom bar, news screens and product pages. setUp
 * starts Stubs, clears JzyUser's static login fields, builds the start screen and waits for its
 * banner; tearDown clears those fields again because they outlive each test. Tests click views and
 * follow each requested screen with next(), which checks its class before building it. Icons are
 * compared by the resource their drawable came from, and highlight by background colour.
 * bannerImage and idle are shared with ReadingMusicTest.
 */
package com.ixsalor.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsalor.MainActivity;
import com.ixsalor.R;
import com.ixsalor.Stubs;
import com.ixsalor.data.fragment.DataFragment;
import com.ixsalor.game.activity.ShoppingActivity;
import com.ixsalor.game.activity.TemplateActivity;
import com.ixsalor.press.PressDynamic;
import com.ixsalor.press.PressInfo;
import com.ixsalor.press.PressMental;
import com.ixsalor.press.PressParticulars;
import com.ixsalor.press.PressPotency;
import com.ixsalor.press.PressProduct;
import com.ixsalor.press.PressRightbrain;
import com.ixsalor.shopping.ShoppingFragment;
import com.ixsalor.train.fragment.TrainFragment;
import com.ixsalor.user.activity.CentreActivity;
import com.ixsalor.user.activity.LoginActivity;
import com.ixsalor.user.pojo.JzyUser;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Start screen, bottom navigation, news and shop. */
@RunWith(RobolectricTestRunner.class)
public class NavTest {
    /**
     * The start screen each test drives, built anew in setUp.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Stubs.start();
        // Login state is static, so it is cleared before the start screen is built, and the screen
        // starts logged out.
        JzyUser.isLogin = 0;
        JzyUser.user = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The start screen's own banner load is awaited here, as the bannerImage comment requires.
        bannerImage(main, R.id.main_banner);
    }

    @After
    public void tearDown() {
        JzyUser.isLogin = 0;
        JzyUser.user = null;
    }

    static void idle() {
        // Runs every task already due on the main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles until Glide has put an image into the banner (it decodes on its own threads). Every
     * load a test starts is awaited: Glide outlives the test, and a load whose answer is dropped
     * with the test's looper would hold the next request for the same image forever.
     */
    static ImageView bannerImage(Activity activity, int bannerId) throws InterruptedException {
        Banner banner = activity.findViewById(bannerId);
        // The banner's first child is taken as the image view it shows.
        ImageView image = (ImageView) banner.getChildAt(0);
        // Up to 250 passes of idle plus a 20 ms sleep (about 5 s), giving Glide's threads time to
        // post the decoded image.
        for (int i = 0; i < 250 && image.getDrawable() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertNotNull("banner shows no image", image.getDrawable());
        return image;
    }

    private Fragment current() {
        // The fragment now in the main container, which the bottom bar swaps.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_train_fragment);
    }

    private String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.bar_title)).getText().toString();
    }

    private static int resId(ImageView view) {
        // Robolectric records the resource a drawable came from, so icons can be compared with
        // R.mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Starts the next activity the given one asked for (checking its class) and returns it. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when no start was recorded or when it names another class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs work the new screen posted during setup.
        idle();
        return activity;
    }

    private static String dialogMessage() {
        // Message text of the most recently created dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void startShowsTrainingCentreWithBannerAndHeadPicLeadsToUserPages() throws Exception {
        assertEquals("训练中心", title(main));
        assertTrue(current() instanceof TrainFragment);
        // The start screen has no back button.
        assertEquals(View.GONE, main.findViewById(R.id.bar_back).getVisibility());
        assertEquals(R.mipmap.train_icon_focus, resId((ImageView) main.findViewById(R.id.train_img)));

        main.findViewById(R.id.head_pic).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // With isLogin set, the same head picture leads to the user centre instead of login, so
        // the field is read at click time.
        JzyUser.isLogin = 1;
        main.findViewById(R.id.head_pic).performClick();
        assertEquals(CentreActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void navigationSwitchesFragmentIconBackgroundAndTitle() throws Exception {
        // Parallel arrays by bar position: item, its icon, the focused and unfocused drawables,
        // the fragment, the title, and the banner to await (0 for none).
        int[] items = {R.id.data_layout_bar_item, R.id.information_layout_bar_item,
                R.id.shopping_layout_bar_item, R.id.train_layout_bar_item};
        int[] icons = {R.id.data_img, R.id.information_img, R.id.shopping_img, R.id.train_img};
        // Shopping uses the same mipmap both ways, so its icon never changes.
        int[] focused = {R.mipmap.opbook_icon_focus, R.mipmap.book_icon_focus,
                R.mipmap.shoppinglogo_img, R.mipmap.train_icon_focus};
        int[] unfocused = {R.mipmap.opbook_icon_defocus, R.mipmap.book_icon_defocus,
                R.mipmap.shoppinglogo_img, R.mipmap.train_icon_defocus};
        Class<?>[] fragments = {DataFragment.class, PressInfo.class, ShoppingFragment.class, TrainFragment.class};
        String[] titles = {"学习天地", "资讯天下", "产品商城", "训练中心"};
        int[] banners = {0, 0, R.id.shopp_banner, R.id.main_banner};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            idle();
            assertEquals(fragments[i], current().getClass());
            assertEquals(titles[i], title(main));
            // Banners are awaited so no Glide load is left pending past the test.
            if (banners[i] != 0) bannerImage(main, banners[i]);
            for (int j = 0; j < items.length; j++) {
                assertEquals(j == i ? focused[j] : unfocused[j], resId((ImageView) main.findViewById(icons[j])));
                int colour = ((ColorDrawable) main.findViewById(items[j]).getBackground()).getColor();
                // Only the clicked item shows its focused icon and the 0xFFE67221 background; all
                // others are unfocused and white.
                assertEquals(j == i ? 0xFFE67221 : 0xFFFFFFFF, colour);
            }
        }
    }

    @Test
    public void aGameTileAsksForLoginThenForAuthorization() {
        ((ViewGroup) main.findViewById(R.id.memory_row)).getChildAt(0).performClick();
        // Logged out, the game tile only shows the login prompt.
        assertEquals("请先登录！", dialogMessage());
        JzyUser.isLogin = 1;
        // A fresh user passes the login check but meets the authorization prompt.
        JzyUser.user = new JzyUser();
        ((ViewGroup) main.findViewById(R.id.memory_row)).getChildAt(0).performClick();
        assertEquals("请授权！", dialogMessage());
        // Neither click started a screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void newsLeadToTheirDetailsAndProducts() throws Exception {
        main.findViewById(R.id.information_layout_bar_item).performClick();
        idle();
        // The first news item leads through the intro template to the company news list and on to
        // a details page.
        main.findViewById(R.id.info1).performClick();
        TemplateActivity intro = next(main, TemplateActivity.class);
        assertEquals("公司介绍模块", title(intro));
        intro.findViewById(R.id.template_entry).performClick();
        PressDynamic dynamic = next(intro, PressDynamic.class);
        dynamic.findViewById(R.id.dynamic2).performClick();
        PressParticulars details = next(dynamic, PressParticulars.class);
        assertEquals("智慧机厂家源头|全脑潜能开发|师资培训", ((TextView) details.findViewById(R.id.tie)).getText().toString());

        main.findViewById(R.id.info2).performClick();
        TemplateActivity products = next(main, TemplateActivity.class);
        assertEquals("公司产品模块", title(products));
        products.findViewById(R.id.template_entry).performClick();
        PressProduct product = next(products, PressProduct.class);
        product.findViewById(R.id.product1).performClick();
        // The first product opens the shop page with its own name and price.
        ShoppingActivity shop = next(product, ShoppingActivity.class);
        assertEquals("IQ-09智慧机", ((TextView) shop.findViewById(R.id.shopping_name)).getText().toString());
        assertEquals("￥6500", ((TextView) shop.findViewById(R.id.price)).getText().toString());
        // The shop page's banner load is awaited too.
        bannerImage(shop, R.id.banner);
        // the other product's page carries only its own extras
        product.findViewById(R.id.product2).performClick();
        // The second product's intent carries no price, and gives img4 as a drawable resource id
        // written as a string.
        Intent second = shadowOf(product).getNextStartedActivity();
        assertEquals(null, second.getStringExtra("price"));
        assertEquals(String.valueOf(R.drawable.product2_back4), second.getStringExtra("img4"));

        // Items 3 to 5 each open a list with two cards, and each card's details page must be
        // titled with that card's "title" extra.
        int[] infos = {R.id.info3, R.id.info4, R.id.info5};
        Class<?>[] screens = {PressPotency.class, PressMental.class, PressRightbrain.class};
        int[][] cards = {{R.id.potency1, R.id.potency2}, {R.id.mental1, R.id.mental2},
                {R.id.rightBrain1, R.id.rightBrain2}};
        for (int i = 0; i < infos.length; i++) {
            main.findViewById(infos[i]).performClick();
            @SuppressWarnings("unchecked")
            Activity list = next(main, (Class<Activity>) screens[i]);
            for (int card : cards[i]) {
                list.findViewById(card).performClick();
                // peek reads the intent without consuming it, leaving it for next().
                Intent intent = shadowOf(list).peekNextStartedActivity();
                PressParticulars page = next(list, PressParticulars.class);
                assertEquals(intent.getStringExtra("title"),
                        ((TextView) page.findViewById(R.id.tie)).getText().toString());
            }
            // back on the list, the first card again: nothing of the second card comes along
            list.findViewById(cards[i][0]).performClick();
            // The first card's intent has no "txt7" extra left over from the second card.
            assertEquals(null, shadowOf(list).getNextStartedActivity().getStringExtra("txt7"));
        }
    }
}
