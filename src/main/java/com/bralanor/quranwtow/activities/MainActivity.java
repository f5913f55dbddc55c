/*
 * Hosts five main screens in a swipeable pager tied to a bottom navigation bar, plus a side drawer
 * of extra actions. Selections from both the bottom bar and the drawer go through
 * onNavigationItemSelected, which either moves the pager or launches an outside intent, while the
 * page-change callback keeps the bar's checked item and the toolbar in step with swipes. When
 * HomeFragment asks for a location check, the activity checks the device location settings, lets
 * the user fix them through a system dialog, and posts a sticky event on the global bus once they
 * pass.
 */
package com.bralanor.quranwtow.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bralanor.quranwtow.R;
import com.bralanor.quranwtow.adapters.BottomNavAdapter;
import com.bralanor.quranwtow.eventbus.GlobalBus;
import com.bralanor.quranwtow.eventbus.OnLocationEvent;
import com.bralanor.quranwtow.fragments.HomeFragment;
import com.bralanor.quranwtow.fragments.ReadQuranFragment;
import com.bralanor.quranwtow.fragments.ReportFragment;
import com.bralanor.quranwtow.fragments.SettingsFragment;
import com.bralanor.quranwtow.fragments.VocabularyFragment;
import com.bralanor.quranwtow.miscallenious.Constants;
import com.bralanor.quranwtow.miscallenious.RateApp;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBusException;

public class MainActivity extends AppCompatActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener , HomeFragment.onLocationCheck{

    /**
     * Request code that ties the settings resolution dialog started in requestLocationSettings to
     * the result handled in onActivityResult.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;
    public TextView versionText;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public BottomNavigationView bottomNavigation;
    /**
     * True for two seconds after a first back press; a second press in that window exits.
     */
    public boolean backPressedOnce=false;
    public ViewPager2 viewPager;
    public BottomNavAdapter adapter;
    /**
     * Order here is the pager order; the fixed indices 0 to 4 in onNavigationItemSelected and the
     * menu positions used by pageChangeCallback rely on it.
     */
    public final List<Fragment> fragments=new ArrayList<>();
    public NavigationView navigationView;


    /**
     * Asks for a high-accuracy location request and checks whether current device settings satisfy
     * it; success posts OnLocationEvent, and a fixable failure shows the system dialog whose
     * answer comes back through onActivityResult.
     */
    public final void requestLocationSettings() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        // Posted sticky so a subscriber that registers after this moment still receives the latest
        // event.
        task.addOnSuccessListener(this, locationSettingsResponse -> GlobalBus.getBus().postSticky(new OnLocationEvent()));

        // Only resolvable failures get a dialog; any other failure ends here with no event and no
        // message.
        task.addOnFailureListener(this, e -> {
            if (e instanceof ResolvableApiException) {
                ResolvableApiException resolvable = (ResolvableApiException) e;
                try {
                    // If the dialog cannot be launched, the exception is dropped and nothing is
                    // posted.
                    resolvable.startResolutionForResult(MainActivity.this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException ignored) { }
            }
        });
    }

    /**
     * Does nothing when the drawer is already closed, so every drawer action can call it
     * unconditionally.
     */
    public final void closeDrawer(){
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted dialog triggers another settings check.
        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            requestLocationSettings();
        }
    }

    /**
     * First press closes the drawer, shows a toast and arms the flag; example: presses at 0 s and
     * 1.5 s exit, while presses at 0 s and 2.5 s just show the toast twice.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        closeDrawer();

        this.backPressedOnce = true;
        Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is bound to the main thread's looper, so the reset runs on the UI thread
        // 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce=false;
            }
        }, 2000);
    }

    /**
     * Keeps the bottom bar in step with swipes, not just taps, and shows the toolbar only on the
     * Quran page.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // The page position is used directly as the menu item index, so the menu must list its
            // items in the same order as the fragments list.
            bottomNavigation.getMenu().getItem(position).setChecked(true);
            // Position 1 is ReadQuranFragment, the only page that shows the toolbar and a title.
            if(position==1){
                toolbar.setVisibility(View.VISIBLE);
                getSupportActionBar().setTitle(getString(R.string.al_quran));
            }
            else {
                toolbar.setVisibility(View.GONE);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigation = findViewById(R.id.bottomnavigation_activity_main);
        navigationView = findViewById(R.id.navigationView);
        versionText = navigationView.getHeaderView(0).findViewById(R.id.tvVersionName);
        drawerLayout = findViewById(R.id.my_drawer_layout);
        viewPager= this.findViewById(R.id.fragment_container);
        toolbar= findViewById(R.id.toolbar_activity_main);
        // A registration failure is swallowed so the screen still builds; sticky location events
        // would then not reach this activity.
        try{
            GlobalBus.getBus().register(this);
        }catch (EventBusException e){ }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        HomeFragment homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        fragments.add(new ReadQuranFragment());
        fragments.add(new VocabularyFragment());
        fragments.add(new ReportFragment());
        fragments.add(new SettingsFragment());
        adapter=new BottomNavAdapter(this,fragments);

        // Registered before the adapter is set, so the callback also sees the initial page
        // selection.
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        viewPager.setAdapter(adapter);
        // Keeps all five pages alive off-screen, so switching tabs never recreates a fragment or
        // loses its state.
        viewPager.setOffscreenPageLimit(adapter.getItemCount());
        //toggle
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.nav_open, R.string.nav_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Aligns the toggle's icon with the drawer's current open or closed state.
        drawerToggle.syncState();
        versionText.setText("v1.0.47");
        RateApp.rateApp(this);

        // The bottom bar and the drawer both route to the same handler, so the handler's branches
        // cover menu ids from both menus.
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        navigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected);
    }

    @Override
    public void onLocation() {
        requestLocationSettings();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each bottom-bar id maps to a fixed pager index matching the order of the fragments list
        // built in onCreate.
        if (item.getItemId() == R.id.navigation_home) {
            viewPager.setCurrentItem(0,true);
        }
        else if (item.getItemId() == R.id.navigation_quran) {
            viewPager.setCurrentItem(1,true);
        }
        else if (item.getItemId() == R.id.navigation_vocabulary) {
            viewPager.setCurrentItem(2,true);
        }
        else if (item.getItemId() == R.id.navigation_reports) {
            viewPager.setCurrentItem(3,true);

        }
        else if (item.getItemId() == R.id.navigation_settings) {
            viewPager.setCurrentItem(4,true);
        }
        else if(item.getItemId() == R.id.navReportBug){
            closeDrawer();
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.setData(Uri.parse("mailto:"));
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "Quran Word to Word bug reporting");
            startActivity(Intent.createChooser(i, "Send using"));
        }
        else if(item.getItemId() == R.id.navRateApp){
            closeDrawer();
            // Tries the store app's URI first; if no app handles it, the same listing is opened as
            // a web page instead.
            try{
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }catch(ActivityNotFoundException e){
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.bralanor.quranwtow");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        else if(item.getItemId() == R.id.navShare){
            closeDrawer();
            // Any failure to launch the share chooser shows a short toast instead of crashing.
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_MESSAGE  + "https://play.google.com/store/apps/details?id=com.bralanor.quranwtow");
                startActivity(Intent.createChooser(intent, "choose one"));
            }
            catch (Exception e) {
                Toast.makeText(this, "enable to share link", Toast.LENGTH_SHORT).show();
            }
        }
        else if(item.getItemId() == R.id.navHelpTranslate){
            closeDrawer();
            Intent i = new Intent(Intent.ACTION_SENDTO);
            i.setData(Uri.parse("mailto:"));
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            i.putExtra(Intent.EXTRA_TEXT, "Hello Team, I would like to help with translation");
            startActivity(Intent.createChooser(i, "Send using"));
        }
        else if(item.getItemId() == R.id.donate) {
            Intent i = new Intent(this, DonationActivity.class);
            startActivity(i);
        }
        // Returning true for every item, including ids matched by no branch, marks the item as
        // selected.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 111 is handled, and only the first result is checked; a grant starts
        // the location settings check.
        if (requestCode == 111){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationSettings();
            }
        }

    }
}
