/*
 * Drives a four-item bottom navigation bar. In onActivityCreated it finds the items in the host
 * activity and gives each its own click listener. A click sets every icon back to its unselected
 * image and every item to a white background, then marks the clicked item orange. switchImage then
 * sets that item's selected icon and the screen title, and puts a new fragment for that section
 * into main_train_fragment. The listeners share the item fields of the fragment, so those fields
 * must be set before any click.
 */
package com.ixsalor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixsalor.MainActivity;
import com.ixsalor.R;
import com.ixsalor.data.fragment.DataFragment;
import com.ixsalor.press.PressInfo;
import com.ixsalor.shopping.ShoppingFragment;
import com.ixsalor.train.fragment.TrainFragment;
import com.ixsalor.utils.InitActivity;
import com.ixsalor.utils.ReplaceFragment;

public class NavigationBarFragment extends Fragment {
    /**
     * Set by casting the host in onActivityCreated, so the fragment must be hosted by MainActivity
     * or that cast throws.
     */
    private MainActivity activity;
    private View bar_item_data;
    private View bar_item_info;
    private View bar_item_train;
    private View bar_item_shopping;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_navigation_bar_layout,
                container, false);

        // On the first creation this logs null, since the bar item fields are only filled in
        // onActivityCreated.
        Log.d("Debug", "item_data " + bar_item_data);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bar_item_data = getActivity().findViewById(R.id.data_layout_bar_item);
        bar_item_data.setOnClickListener(new NavigationBarOnClick());
        // The listener methods call activity directly, so this field must be set before any item
        // can be clicked.
        activity = (MainActivity) getActivity();

        // This finds the same view again, and the listener set below replaces the one set above.
        bar_item_data = activity.findViewById(R.id.data_layout_bar_item);
        bar_item_info = activity.findViewById(R.id.information_layout_bar_item);
        bar_item_train = activity.findViewById(R.id.train_layout_bar_item);
        bar_item_shopping = activity.findViewById(R.id.shopping_layout_bar_item);


        // Each item gets a new listener instance; its image fields are fetched again on every
        // click, so nothing carries over between clicks.
        bar_item_data.setOnClickListener(new NavigationBarOnClick());
        bar_item_info.setOnClickListener(new NavigationBarOnClick());
        bar_item_train.setOnClickListener(new NavigationBarOnClick());
        bar_item_shopping.setOnClickListener(new NavigationBarOnClick());
    }

    /**
     * 处理导航栏点击事件的类.
     */
    class NavigationBarOnClick implements View.OnClickListener {
        private ImageView dataImage;
        private ImageView infoImage;
        private ImageView trainImage;
        private ImageView shoppingImage;

        @Override
        public void onClick(View view) {
            /**
             * 先把所有图片恢复为未选中状态
             */
            dataImage = activity.findViewById(R.id.data_img);
            // Every icon is reset before the clicked one is marked; the shopping icon uses
            // shoppinglogo_img in both states, so only its background shows which item is
            // selected.
            dataImage.setImageResource(R.mipmap.opbook_icon_defocus);

            infoImage = activity.findViewById(R.id.information_img);
            infoImage.setImageResource(R.mipmap.book_icon_defocus);

            shoppingImage = activity.findViewById(R.id.shopping_img);
            shoppingImage.setImageResource(R.mipmap.shoppinglogo_img);

            trainImage = activity.findViewById(R.id.train_img);
            trainImage.setImageResource(R.mipmap.train_icon_defocus);

            /**
             * 所有按钮背景恢复为白色
             */
            bar_item_data.setBackgroundColor(Color.parseColor("#ffffff"));
            bar_item_info.setBackgroundColor(Color.parseColor("#ffffff"));
            bar_item_train.setBackgroundColor(Color.parseColor("#ffffff"));
            bar_item_shopping.setBackgroundColor(Color.parseColor("#ffffff"));

            // Each bar item is treated as a ViewGroup whose first child is its icon; switchImage
            // reads that icon's id to pick the section.
            ViewGroup vg = (ViewGroup) view;

            /**
             * 判断是否有子 View.
             */
            if (vg.getChildCount() > 0) {
                switchImage((ImageView) vg.getChildAt(0));
            } else if (view instanceof ImageView) {
                switchImage((ImageView) view);
            } else {
                switchImage((ImageView) vg.getChildAt(0));
            }

            // The orange highlight is set after the white reset, so after each click only the
            // clicked item is orange.
            view.setBackgroundColor(Color.parseColor("#E67221"));
        }

        /**
         * 设置选中的图片和标题, 并替换 Fragment
         *
         * @param imageView 被点击项中的图片
         */
        public void switchImage(ImageView imageView) {
            // The icon id picks the section; for example the train item's train_img sets the
            // focused train icon, the title and a TrainFragment. An id matching no case leaves
            // only the reset done above.
            switch (imageView.getId()) {
                case R.id.data_img:
                    imageView.setImageResource(R.mipmap.opbook_icon_focus);
                    InitActivity.initTitle(activity, "学习天地");
                    // A new fragment instance is created on every click, even when the same item
                    // is clicked again.
                    ReplaceFragment.replaceFragment
                            .replaceFragment(getActivity(), new DataFragment(), R.id.main_train_fragment, 0);
                    break;
                case R.id.information_img:
                    imageView.setImageResource(R.mipmap.book_icon_focus);
                    InitActivity.initTitle(activity, "资讯天下");

                    ReplaceFragment.replaceFragment
                            .replaceFragment(getActivity(), new PressInfo(), R.id.main_train_fragment, 0);
                    break;
                case R.id.shopping_img:
                    imageView.setImageResource(R.mipmap.shoppinglogo_img);
                    InitActivity.initTitle(activity, "产品商城");
                    ReplaceFragment.replaceFragment
                            .replaceFragment(getActivity(), new ShoppingFragment(), R.id.main_train_fragment, 0);
                    break;
                case R.id.train_img:
                    imageView.setImageResource(R.mipmap.train_icon_focus);
                    InitActivity.initTitle(activity, "训练中心");

                    ReplaceFragment.replaceFragment
                            .replaceFragment(getActivity(), new TrainFragment(), R.id.main_train_fragment, 0);
                    break;
            }
        }
    }
}
