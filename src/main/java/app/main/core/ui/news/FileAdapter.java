package app.main.core.ui.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.plm.newsbd.databinding.FragmentMnewsBinding;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import u523bu69d2u5531u9567u8a74.u523bu69d2u5531u9567u8a74.u650fu7479u8fc0u865au7182u718bu537fu608du94d2u8aa6u7235;
import u523bu69d2u5531u9567u8a74.u523bu69d2u5531u9567u8a74.u67a9u68e5u94b0u854eu7768u9818u5580u954eu9063u8dc4;
import u523bu69d2u5531u9567u8a74.u6ad3u661bu5213u53e1u8cdc.u6ad3u661bu5213u53e1u8cdc_2;

import u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad.u5063u70b1u5635u87f4u5cd7u821fu8f5b.u808cu7ded.u523bu69d2u5531u9567u8a74.u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550.u808cu7ded.u57a1u7396_2;
import u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad.u5063u70b1u5635u87f4u5cd7u821fu8f5b.u808cu7ded.u523bu69d2u5531u9567u8a74.u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550.u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550.u65deu838du7661_2;
import u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad.u5063u70b1u5635u87f4u5cd7u821fu8f5b.u808cu7ded.u523bu69d2u5531u9567u8a74.u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550.u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550.u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9_2;
import app.main.res.R;

/**
 * Fragment showing fragment_mnews with pull-down refresh and pull-up load-more; neither listener
 * fetches data.
 */
public class FileAdapter extends Fragment {
    /**
     * Assigned in onCreateView, so it is null until the view is created and must not be read
     * before then.
     */
    public FragmentMnewsBinding binding;

    @Override
    public void onViewCreated(@u67a9u68e5u94b0u854eu7768u9818u5580u954eu9063u8dc4 View view, @u650fu7479u8fc0u865au7182u718bu537fu608du94d2u8aa6u7235 Bundle savedInstanceState) {
        // Header, footer and listeners are set here because binding exists only after onCreateView
        // has run.
        super.onViewCreated(view, savedInstanceState);
        // 下拉刷新头部
        binding.refreshLayout.鞲冇(new ClassicsHeader(癎躑選熁()));
        // 上拉加载底部
        binding.refreshLayout.厧卥孩(new ClassicsFooter(癎躑選熁()));
        // 下拉刷新监听
        binding.refreshLayout.綏牽躵糽稰烳俠垳襨捈桏鷋(new u65deu838du7661_2() {
            // Only ends the refresh indicator after the fixed value 2000; nothing is reloaded.
            @Override
            public void 睳堋弗粥辊惶(u57a1u7396_2 refreshLayout) {
                // 模拟刷新完成
                refreshLayout.琞驜杫怬(2000);
            }
        });
        // 上拉加载监听
        binding.refreshLayout.蝑盞藄嫏崱潜未雛銘帏槬湼(new u705eu915eu8f00u653cu5d5eu6f01u7dacu8ff9_2() {
            // Same as refresh: only ends load-more after 2000, with no data appended.
            @Override
            public void 肌緭(u57a1u7396_2 refreshLayout) {
                // 模拟加载更多完成
                refreshLayout.哠畳鲜郣新剙鳰活茙郺嵝(2000);
            }
        });

    }

    @u650fu7479u8fc0u865au7182u718bu537fu608du94d2u8aa6u7235
    @Override
    public View onCreateView(@u67a9u68e5u94b0u854eu7768u9818u5580u954eu9063u8dc4 LayoutInflater inflater, @u650fu7479u8fc0u865au7182u718bu537fu608du94d2u8aa6u7235 ViewGroup container, @u650fu7479u8fc0u865au7182u718bu537fu608du94d2u8aa6u7235 Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself;
        // container may be null.
        binding = (FragmentMnewsBinding) u6ad3u661bu5213u53e1u8cdc_2.睳堋弗粥辊惶(inflater, R.layout.fragment_mnews, container, false);
        return binding.getRoot();
    }
}
