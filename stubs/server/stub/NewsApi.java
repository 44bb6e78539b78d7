// The news module's endpoints on the stub server, from the news data in stubs/server/news.json: the
// component settings, the categories and the news list (title search, category filter, paging), plus
// the items' images, which it draws as placeholders. The list comes flat for the "yuanzhi" sort type
// and grouped for the others; a title search always comes grouped, the form the search screen reads.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

public final class NewsApi {

    public final JsonObject component;
    public final JsonArray categories;
    private final List<JsonObject> items = new ArrayList<>();
    /** The app's own news list (its news tab): the first items, as the app's NewsBean has them. */
    public final List<Map<String, Object>> appNews = new ArrayList<>();
    /** While set, the app's news list fails with this message. */
    public volatile String appNewsOutage;
    /** While set, the news module's news list (category pages and search) fails with this message. */
    public volatile String newsOutage;
    private final String timeStamp;
    private final String detail;
    private final StubServer server;

    NewsApi(StubServer server) throws IOException {
        this.server = server;
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/news.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        component = data.getAsJsonObject("component");
        categories = data.getAsJsonArray("categories");
        timeStamp = data.get("timeStamp").getAsString();
        detail = data.get("detail").getAsString();
        for (JsonElement item : data.getAsJsonArray("news")) {
            items.add(item.getAsJsonObject());
        }
        server.on("GET", "/news/componentManagement/componentDetail", r -> component);
        server.on("GET", "/news/newsCategory/categoryList", this::categoryList);
        server.on("GET", "/news/newsmanagement/newsListApp", this::newsList);
        server.on("GET", "/news/image", this::image);
        for (int i = 0; i < 5; i++) {
            JsonObject item = items.get(i);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("title", item.get("title").getAsString());
            bean.put("subtitle", item.has("depict") ? item.get("depict").getAsString() : "");
            bean.put("source", item.get("source").getAsString());
            bean.put("time", item.get("time").getAsString());
            bean.put("img", item.has("img") ? server.url() + "/news/image?id=" + (i + 1) : "");
            bean.put("content", detail + (i + 1));
            appNews.add(bean);
        }
        server.on("GET", "/yuanzhidata/appnews/newlist", r -> {
            if (appNewsOutage != null) {
                throw new StubServer.Fail(appNewsOutage);
            }
            return appNews;
        });
    }

    private Object categoryList(StubServer.Request r) {
        List<JsonElement> all = new ArrayList<>();
        categories.forEach(all::add);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("timeStamp", timeStamp);
        out.put("data", page(all, r));
        return out;
    }

    private Object newsList(StubServer.Request r) throws Exception {
        if (newsOutage != null) {
            throw new StubServer.Fail(newsOutage);
        }
        String category = r.query("category");
        String title = r.query("title");
        if (category != null && !category.isEmpty() && categoryName(category) == null) {
            throw new StubServer.Fail("栏目不存在");
        }
        List<JsonObject> hits = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i);
            String itemCategory = item.get("category").getAsString();
            if ((category == null || category.isEmpty() || category.equals(itemCategory))
                    && (title == null || item.get("title").getAsString().contains(title))) {
                hits.add(row(i + 1, item, categoryName(itemCategory)));
            }
        }
        int pageSize = Integer.parseInt(r.query("pageSize"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("totalPage", (hits.size() + pageSize - 1) / pageSize);
        List<JsonObject> rows = page(hits, r);
        out.put("data", "yuanzhi".equals(r.query("sortType")) && title == null ? rows : groups(rows));
        return out;
    }

    /** Rows in a row with the same "group" make one group; the others stand alone. */
    private static List<List<JsonObject>> groups(List<JsonObject> rows) {
        List<List<JsonObject>> groups = new ArrayList<>();
        String last = null;
        for (JsonObject row : rows) {
            String group = row.has("group") ? row.get("group").getAsString() : null;
            if (group == null || !group.equals(last)) {
                groups.add(new ArrayList<JsonObject>());
            }
            groups.get(groups.size() - 1).add(row);
            last = group;
        }
        return groups;
    }

    private JsonObject row(int id, JsonObject item, String categoryName) throws ParseException {
        JsonObject row = item.deepCopy();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        row.addProperty("updateTime", format.parse(row.remove("time").getAsString()).getTime());
        row.addProperty("content", detail + id);
        row.addProperty("categoryName", categoryName);
        if (row.has("img")) {
            row.addProperty("img", server.url() + "/news/image?id=" + id);
        }
        return row;
    }

    private String categoryName(String id) {
        for (JsonElement category : categories) {
            if (category.getAsJsonObject().get("id").getAsString().equals(id)) {
                return category.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    /** Page pageNum (from 1) of pageSize. */
    private static <T> List<T> page(List<T> all, StubServer.Request r) {
        int size = Integer.parseInt(r.query("pageSize"));
        int from = Math.min((Integer.parseInt(r.query("pageNum")) - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    /** A placeholder: one colour a picture. */
    private Object image(StubServer.Request r) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.getHSBColor(Integer.parseInt(r.query("id")) * 0.13f, 0.35f, 0.85f));
        g.fillRect(0, 0, 160, 90);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StubServer.Raw(out.toByteArray(), "image/png");
    }
}
