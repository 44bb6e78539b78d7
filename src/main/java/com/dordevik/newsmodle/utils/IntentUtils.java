/*
 * Starts the news module's screens: a web view built from a URL or from HTML content, the search
 * page and the tag page. One lazily created shared instance serves all callers. Both web view
 * methods put the same title, zoom and loading extras. They take title bar colors from
 * NewsModuleBuilder when set and fall back to fixed defaults otherwise, passing them as parsed
 * color ints. Each method starts its activity directly on the given context.
 */
package com.dordevik.newsmodle.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.dordevik.mobile.centaur.h5container.ui.NGC_WebViewActivity;
import com.dordevik.newsmodle.BaseConfig.NewsModuleBuilder;
import com.dordevik.newsmodle.R;
import com.dordevik.newsmodle.ui.searchPage.SearchActivity;
import com.dordevik.newsmodle.ui.tag.TagActivity;

public class IntentUtils {

    private static IntentUtils instance;

    private IntentUtils() {
    }

    public static IntentUtils getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (IntentUtils.class) {
                if (instance == null) {
                    instance = new IntentUtils();
                }
            }
        }

        return instance;
    }

    public void gotoWebViewActivity(Context context, String url, String title) {
        Intent newsIntent = new Intent(context, NGC_WebViewActivity.class);
        newsIntent.putExtra("title_name", title);
        newsIntent.putExtra("html_url", url);

        newsIntent.putExtra("html_url", url);
        // The zoom flag is sent as the int 1, not a boolean.
        newsIntent.putExtra("isCanSupportZoom", 1);
        //标题加载框

        newsIntent.putExtra("title_loading", true);

        //加载全局的框,value为true表示是使用，为false表示不使用
        newsIntent.putExtra("globle_loading", true);
        //需要的话，定制标题颜色，背景颜色
        String bg = NewsModuleBuilder.getInstance().getTitleBgColor();
        String color = NewsModuleBuilder.getInstance().getTitleColor();
        // A null or empty builder value uses the default. A non-empty one goes through
        // Color.parseColor, which throws IllegalArgumentException for an unrecognized string, so
        // it must be a form such as "#RRGGBB".
        if(!TextUtils.isEmpty(bg)){
            newsIntent.putExtra("title_background",Color.parseColor(bg));
        }else{
            newsIntent.putExtra("title_background",Color.parseColor("#d43c33"));
        }
        if(!TextUtils.isEmpty(color)){
            newsIntent.putExtra("title_text_color",Color.parseColor(color));
        }else{
            newsIntent.putExtra("title_text_color",Color.parseColor("#ffffff"));
        }
        // The back icon is passed as a resource id from this module.
        newsIntent.putExtra("title_icon_back", R.drawable.back_white);

        context.startActivity(newsIntent);
    }

    public void gotoWebViewActivityWithContent(Context context, String content, String title){
        Intent newsIntent = new Intent(context, NGC_WebViewActivity.class);
        newsIntent.putExtra("title_name", title);
        // The page body is passed under "html_content" instead of a URL under "html_url"; the
        // other extras match gotoWebViewActivity.
        newsIntent.putExtra("html_content", content);
        newsIntent.putExtra("isCanSupportZoom", 1);
        //标题加载框

        newsIntent.putExtra("title_loading", true);

        //加载全局的框,value为true表示是使用，为false表示不使用
        newsIntent.putExtra("globle_loading", true);
        String bg = NewsModuleBuilder.getInstance().getTitleBgColor();
        String color = NewsModuleBuilder.getInstance().getTitleColor();
        if(!TextUtils.isEmpty(bg)){
            newsIntent.putExtra("title_background",Color.parseColor(bg));
        }else{
            newsIntent.putExtra("title_background",Color.parseColor("#d43c33"));
        }
        if(!TextUtils.isEmpty(color)){
            newsIntent.putExtra("title_text_color",Color.parseColor(color));
        }else{
            newsIntent.putExtra("title_text_color",Color.parseColor("#ffffff"));
        }
        newsIntent.putExtra("title_icon_back", R.drawable.back_white);
        context.startActivity(newsIntent);
    }

    //跳转到搜索页
    public void gotoSearchActivity(Context context , int categoryId){
        Intent searchIntent = new Intent(context , SearchActivity.class);
        // The category id is passed as an int under "mCategoryId".
        searchIntent.putExtra("mCategoryId" , categoryId);
        context.startActivity(searchIntent);
    }

    //跳转到栏目定制
    public void gotoTagActivity(Context context , int categoryId){
        Intent tagIntent = new Intent(context , TagActivity.class);
        context.startActivity(tagIntent);
    }
}
