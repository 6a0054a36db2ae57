package com.zq.qf.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zq.qf.databinding.LayerQWelcomeBinding;
import com.zq.qf.databinding.ViewWelcomeBinding;

/**
 * Guide pages: the launch images handed over in the extra "imgs" (image URLs), one per page of a
 * pager; a tap on the last page, or an empty list, goes on to the main screen.
 */
public class YinDaoWelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayerQWelcomeBinding binding = LayerQWelcomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final String[] imgs = getIntent().getStringArrayExtra("imgs");
        if (imgs == null || imgs.length == 0) {
            actionTo(MainActivity.class, true);
            return;
        }
        binding.vpPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.length;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ViewWelcomeBinding page = ViewWelcomeBinding.inflate(getLayoutInflater(), container, false);
                Glide.with(YinDaoWelcomeActivity.this).load(imgs[position]).into(page.imageView);
                if (position == imgs.length - 1) {
                    page.getRoot().setOnClickListener(v -> actionTo(MainActivity.class, true));
                }
                container.addView(page.getRoot());
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
    }
}
