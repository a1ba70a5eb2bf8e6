/*
 * Exercises the location picker under Robolectric, with a simulated GPS location set before each
 * test. The tests cover the permission prompt and its grant or denial, the place reverse-geocoded
 * for the device position, keyword search with its result list and fold button, and taps on the
 * map. Permission answers are fed straight into onRequestPermissionsResult, since the shadow
 * activity only records the request. launchGranted skips the prompt by granting both location
 * permissions before launch, while search, tap and answerPermissionRequest run the looper
 * afterwards so callbacks have reached the views.
 */
package tai.mengzhu.circle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.Screens;
import tai.mengzhu.circle.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class PickerLocationActivityTest {
    /**
     * The two permissions granted ahead of time in launchGranted, and again while away on the
     * settings screen.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private Activity activity;

    /** The device's fix: beside Tian'anmen. */
    @Before
    public void deviceFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9089);
        fix.setLongitude(116.3975);
        // The location carries the current time.
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).simulateLocation(fix);
    }

    /**
     * On grant the results array stays all zeros, which equals PackageManager.PERMISSION_GRANTED,
     * and the permissions are also granted in the shadow application so later permission checks
     * agree; on denial every entry is PERMISSION_DENIED and nothing is granted.
     */
    private void answerPermissionRequest(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Screens.idle();
    }

    private Activity launchGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        activity = Screens.launch("PickerLocationActivity");
        return activity;
    }

    private void search(String keyword) {
        EditText et = activity.findViewById(ViewIds.et_location_search);
        et.setText(keyword);
        // The search fires on the Enter key, sent as a down event and then an up event; the final
        // layout gives the RecyclerView the children read through getChildAt.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Screens.idle();
        Screens.layout(activity);
    }

    private RecyclerView list() {
        return activity.findViewById(ViewIds.recycler_location_picker);
    }

    @Test
    public void grantFixSearchAndPick() {
        activity = Screens.launch("PickerLocationActivity");
        // Without permission the launch first shows a dialog whose text starts with "授权提醒";
        // tapping "授权" raises the request that is answered on the next line.
        assertTrue(Screens.dialogTexts().startsWith("授权提醒"));
        Screens.clickInDialog("授权");
        answerPermissionRequest(true);
        assertEquals("东长安街", Screens.text(activity, ViewIds.tv_location));
        assertEquals("经度：116.3975   纬度：39.9089", Screens.text(activity, ViewIds.tv_item2));
        // progress_location is hidden once the device position has been turned into a place.
        assertEquals(View.GONE, activity.findViewById(ViewIds.progress_location).getVisibility());

        search("博物");
        assertEquals(View.VISIBLE, list().getVisibility());
        // "博物" gives two hits; tapping the second one moves the picked place to it and folds the
        // list away.
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals("中国国家博物馆", Screens.text(list().getChildAt(0), R.id.tv_item1));
        list().getChildAt(1).performClick();
        Screens.idle();
        assertEquals("故宫博物院", Screens.text(activity, ViewIds.tv_location));
        assertEquals("经度：116.397155   纬度：39.916345", Screens.text(activity, ViewIds.tv_item2));
        assertEquals(View.GONE, list().getVisibility());
    }

    /**
     * Down and up share one timestamp and one spot, a tap with no movement between them, so the
     * map sees a click rather than a drag.
     */
    private static void tap(View map, float x, float y) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }

    @Test
    public void tapOnAPlaceOfTheMapAndOnEmptyMap() {
        launchGranted();
        Screens.layout(activity);
        MapView map = activity.findViewById(ViewIds.baidu_map);
        // the museum's point at the centre, Tian'anmen's some 500 m away
        map.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(39.905150, 116.401700)).zoom(17).build()));
        // a finger's tap beside the museum's point picks the place itself
        tap(map, map.getWidth() / 2f + 10, map.getHeight() / 2f + 10);
        // The coordinates shown are the place's own, not those of the tapped pixel 10 px off the
        // centre.
        assertEquals("东长安街16号", Screens.text(activity, ViewIds.tv_location));
        assertEquals("经度：116.4017   纬度：39.90515", Screens.text(activity, ViewIds.tv_item2));
        // now centred on the museum at zoom 20: 100 px east is empty map, geocoded where tapped
        tap(map, map.getWidth() / 2f + 100, map.getHeight() / 2f);
        assertEquals("东长安街16号", Screens.text(activity, ViewIds.tv_location));
        // Only a change of coordinates is checked, since the exact point depends on the tapped
        // pixel; the address text stays the same.
        assertNotEquals("经度：116.4017   纬度：39.90515", Screens.text(activity, ViewIds.tv_item2));
    }

    @Test
    public void denialOffersTheSettingsScreenAndLocatesOnReturn() {
        activity = Screens.launch("PickerLocationActivity");
        Screens.clickInDialog("授权");
        answerPermissionRequest(false);
        // Denying shows a second dialog with "否" and "是"; "是" starts the app-details settings
        // screen, and nothing is located in the meantime.
        assertEquals("未授予相关权限，功能无法正常使用，是否去授权？ 否 是", Screens.dialogTexts());
        Screens.clickInDialog("是");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("", Screens.text(activity, ViewIds.tv_location));

        // Permission is granted while the user is away; the activity locates on return even with
        // RESULT_CANCELED and no data, so it checks the permission itself rather than the result
        // code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Screens.idle();
        assertEquals("东长安街", Screens.text(activity, ViewIds.tv_location));
    }

    @Test
    public void emptyKeywordAndNoMatch() {
        launchGranted();
        search("");
        // An empty keyword is answered with a toast instead of a dialog.
        assertEquals("请输入关键字搜索", ShadowToast.getTextOfLatestToast());
        // The search for "故宫" fills the list first, so the next search shows a list of hits being
        // emptied.
        search("故宫");
        assertEquals(1, list().getAdapter().getItemCount());
        // the tower is in Guangzhou, far beyond 3000 m
        search("广州塔");
        assertEquals("未在此附近找到相应位置", Screens.dialogTexts());
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.GONE, list().getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.ib_location_shrink).getVisibility());
    }

    @Test
    public void shrinkButtonFoldsAndUnfoldsTheList() {
        launchGranted();
        search("博物");
        ImageView shrink = activity.findViewById(ViewIds.ib_location_shrink);
        // The shrink icon's drawable level is 2 while the list is open and 1 while it is folded,
        // and each click toggles the list.
        assertEquals(2, shrink.getDrawable().getLevel());
        Screens.click(activity, ViewIds.ib_location_shrink);
        assertEquals(View.GONE, list().getVisibility());
        assertEquals(1, shrink.getDrawable().getLevel());
        Screens.click(activity, ViewIds.ib_location_shrink);
        assertEquals(View.VISIBLE, list().getVisibility());
    }
}
