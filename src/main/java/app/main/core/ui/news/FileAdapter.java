/*
 * Fragment showing a pull-to-refresh layout inflated from fragment_mnews through data binding.
 * onCreateView creates the binding, and onViewCreated, which runs afterward, adds the classic
 * header and footer and registers refresh and load-more listeners. Both listeners only end their
 * spinner after a 2000 millisecond delay and load no data.
 */
package app.main.core.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.plm.newsbd.databinding.FragmentMnewsBinding;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.main.res.R;

public class FileAdapter extends Fragment {
    /**
     * Null until onCreateView runs. onViewCreated relies on it being set by then.
     */
    public FragmentMnewsBinding binding;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 下拉刷新头部
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        // 上拉加载底部
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        // 下拉刷新监听
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 模拟刷新完成
                refreshLayout.finishRefresh(2000);
            }
        });
        // 上拉加载监听
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 模拟加载更多完成
                refreshLayout.finishLoadMore(2000);
            }
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment inserts the returned root into the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mnews, container, false);
        return binding.getRoot();
    }
}
