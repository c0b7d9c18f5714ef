package app.ui.lock.feed.ad;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModel;

import app.main.core.ui.news.FileAdapter;

public class AllSunFragment extends ViewModel {

    public List<Fragment> pages;

    // Fills the list with the two pages the first time it holds fewer than two
    public List<Fragment> getPages() {
        if(pages == null) {
            pages = new ArrayList<>();
        }
        // Added in this order, so position 0 is the ad page. An empty list ends up holding 2.
        if(pages.size() < 2) {
            pages.add(LockFeedAdFragment.newInstance());
            pages.add(new FileAdapter());
        }
        return pages;
    }

}
