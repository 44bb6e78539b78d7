// The news module's example host: it sets the module up as an app does (NewsModuleBuilder, as the
// app's MainActivity does) and shows NewsFragment, the fragment the route /dordevik/newsfragment
// hands to a host, as its whole screen. Its base URL is the app's own; the server setting sends the
// requests to the stub server.
package stub;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dordevik.newsmodle.BaseConfig.NewsModuleBuilder;
import com.dordevik.newsmodle.ui.newsListPage.NewsFragment;

public class NewsHost extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsModuleBuilder.getInstance().setBaseUrl("https://news.example/")
                .setAppKey("example-app-key")
                .setSortType("yuanzhi")
                .setTitleBgColor("#2F62C9")
                .setTitleColor("#ffffff")
                .create();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commit();
        }
    }
}
