package id.lanmerio.whitelabel.model;

/** A product category on the home menu, which opens the purchase page of its group. */
public final class HomeProduct {
    private Integer id;
    private String product_id;
    private String product_name;
    private String image;
    /** What the prepaid page's number field takes, as the category gives it (e.g. a phone number). */
    private String withPrefix;

    public HomeProduct(Integer id, String productId, String productName, String image) {
        this.id = id;
        this.product_id = productId;
        this.product_name = productName;
        this.image = image;
    }

    public HomeProduct(Integer id, String productId, String productName, String image, String withPrefix) {
        this(id, productId, productName, image);
        this.withPrefix = withPrefix;
    }

    public Integer getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getImage() {
        return image;
    }
}
