package id.lanmerio.whitelabel.model;

import java.util.List;

/** The home menu's products of one kind (prepaid or postpaid), with the purchase page they open. */
public final class HomeProductGroup {
    private final String category;
    private final int page;
    private final List<HomeProduct> list;

    public HomeProductGroup(String category, int page, List<HomeProduct> list) {
        this.category = category;
        this.page = page;
        this.list = list;
    }

    public String getCategory() {
        return category;
    }

    public int getPage() {
        return page;
    }

    public List<HomeProduct> getList() {
        return list;
    }
}
