/*
 * Shows four pages in a ViewPager under a bar of four tabs whose icons mark the current page. The
 * static arrays run in parallel: index i names tab i's clickable view, its icon view, its plain
 * and white icons and its page layout, so they must keep the same length and order. Tab clicks and
 * the settings menu item move the pager, and each page change comes back through onPageSelected to
 * setTab, which repaints the icons.
 */
package cn.edu.fenbetra.lzuapp;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MainActivity extends Activity implements OnClickListener {

    private static final int[] TABS = { R.id.id_tab_index, R.id.id_tab_address, R.id.id_tab_frd, R.id.id_tab_settings };
    private static final int[] TAB_IMGS = { R.id.id_tab_index_img, R.id.id_tab_address_img, R.id.id_tab_frd_img,
            R.id.id_tab_settings_img };
    private static final int[] ICONS = { R.drawable.icon_index, R.drawable.icon_map, R.drawable.icon_floor,
            R.drawable.icon_link };
    private static final int[] ICONS_WHITE = { R.drawable.icon_index_white, R.drawable.icon_map_white,
            R.drawable.icon_floor_white, R.drawable.icon_link_white };
    private static final int[] PAGES = { R.layout.tab01, R.layout.tab02, R.layout.tab03, R.layout.tab04 };

    private ViewPager mViewPager;
    /**
     * Each page view is inflated once in onCreate and the adapter hands out these same objects, so
     * a page's views survive being scrolled away and added back.
     */
    private List<View> mViews = new ArrayList<View>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mViewPager = findViewById(R.id.id_viewpage);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int page : PAGES) {
            // Inflated without a parent because the pager's container adds each page itself in
            // instantiateItem.
            mViews.add(inflater.inflate(page, null));
        }
        for (int tab : TABS) {
            findViewById(tab).setOnClickListener(this);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key returned by instantiateItem is the page view itself, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds and later removes the stored view for the position; nothing is created or
                // discarded here.
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mViews.get(position));
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTab(position);
            }
        });
        // The listener is attached after the adapter, so the first page's highlight is set here
        // directly rather than by a selection event.
        setTab(0);
    }

    /**
     * Paints the white icon on the tab at position and the plain icon on every other tab. For
     * position 2, tabs 0, 1 and 3 get ICONS and tab 2 gets ICONS_WHITE[2]. It must run after
     * setContentView has created the icon views.
     */
    private void setTab(int position) {
        for (int i = 0; i < TABS.length; i++) {
            ((ImageView) findViewById(TAB_IMGS[i])).setImageResource(i == position ? ICONS_WHITE[i] : ICONS[i]);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view's id back to its tab index, and an id not in TABS changes nothing.
        // The icons are updated by onPageSelected, not here.
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == v.getId()) {
                mViewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // The settings page is the last tab, index 3 with four tabs.
            mViewPager.setCurrentItem(TABS.length - 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
