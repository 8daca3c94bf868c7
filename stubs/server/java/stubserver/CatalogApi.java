/*
 * Stand-in of the app's server for local runs and tests (not the real service).
 * Site sections, product groups, the catalog with its filters, products, categories, brands,
 * suggestions and estimated arrival, all computed from the seeded catalog (BoutiquesService,
 * ProductsCatalogService, ProductsService, CategoriesBrandsService, SearchService, EADService).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class CatalogApi {
    private static final String[] BOUTIQUE_IMAGES = {"BOUTIQUE_SMALL", "BOUTIQUE_STANDARD", "BOUTIQUE_BILLBOARD",
            "BOUTIQUE_DOUBLE_WIDE", "BOUTIQUE_HEADER", "BOUTIQUE_MOBILE", "BOUTIQUE_BANNER_TABLET",
            "BOUTIQUE_TABLET", "BOUTIQUE_TABLET_HIRES", "BOUTIQUE_BANNER_TABLET_HIRES"};
    /** Price filter buckets in cents; the last upper bound stands for "and up". */
    private static final int[] PRICE_BOUNDS = {0, 2500, 5000, 10000, 20000, 10_000_000};

    private CatalogApi() {
    }

    static boolean handle(Store s, Call c) {
        if (c.is("GET", "api/v3/section")) {
            sections(s, c, false);
        } else if (c.is("GET", "api/v3/sectionSorted")) {
            sections(s, c, true);
        } else if (c.is("GET", "api/v3/productGroups")) {
            productGroups(s, c);
        } else if (c.is("GET", "api/v3.5/catalog/products")) {
            catalog(s, c);
        } else if (c.is("GET", "api/v3.5/catalog/products/categories")) {
            s.requireMember(c);
            c.ok(categoryTree(filtered(s, c, true)));
        } else if (c.is("GET", "api/v3/products/{id}")) {
            s.requireMember(c);
            c.ok(productJson(s, c, requireProduct(s, c.param("id")), true));
        } else if (c.is("GET", "api/v3/products/{id}/similar")) {
            s.requireMember(c);
            c.ok(smallProducts(s, c, similar(s, requireProduct(s, c.param("id")))));
        } else if (c.is("GET", "api/v3/products/{id}/shopped")) {
            s.requireMember(c);
            c.ok(smallProducts(s, c, shoppedTogether(s, requireProduct(s, c.param("id")))));
        } else if (c.is("GET", "api/v3/products/{id}/upsell")) {
            s.requireMember(c);
            c.ok(upsell(s, c, requireProduct(s, c.param("id"))));
        } else if (c.is("GET", "api/v3/categories")) {
            s.requireMember(c);
            c.ok(Call.obj("categories", categories(s, c)));
        } else if (c.is("GET", "api/v3/brands")) {
            s.requireMember(c);
            c.ok(brands(s));
        } else if (c.is("GET", "api/v3/suggestions")) {
            s.requireMember(c);
            c.ok(suggestions(s, c.q("search_terms")));
        } else if (c.is("GET", "api/v4/estimatedArrival")) {
            s.requireMember(c);
            estimatedArrival(s, c);
        } else {
            return false;
        }
        return true;
    }

    // Sections and boutiques.

    private static void sections(Store s, Call c, boolean sorted) {
        Store.Member m = s.requireMember(c);
        Set<Integer> segments = new HashSet<>();
        if (c.q("segments") != null) {
            for (String seg : c.q("segments").split("\\|")) {
                if (seg.trim().matches("\\d+")) segments.add(Integer.parseInt(seg.trim()));
            }
        }
        if (segments.isEmpty()) segments.addAll(m.segments);
        List<JsonObject> data = new ArrayList<>();
        for (Store.Section section : s.seed.sections) {
            if (section.segments != null && section.segments.stream().noneMatch(segments::contains)) continue;
            List<Store.Boutique> open = new ArrayList<>();
            for (Long id : section.boutiques) {
                Store.Boutique b = s.boutiques.get(id);
                if (s.isOpen(b)) open.add(b);
            }
            if (open.isEmpty()) continue;
            if (sorted) open.sort(Comparator.comparingLong(s::endDate));
            List<JsonObject> doors = new ArrayList<>();
            for (Store.Boutique b : open) doors.add(Call.obj("type", b.type, "data", boutiqueJson(s, c, b)));
            data.add(Call.obj("name", section.name, "slug", section.slug, "boutiques", doors));
        }
        c.ok(data);
    }

    static List<Store.Product> productsOf(Store s, Store.Boutique b) {
        List<Store.Product> list = new ArrayList<>();
        for (Store.Product p : s.products.values()) if (p.boutique == b.contextId) list.add(p);
        return list;
    }

    private static JsonObject boutiqueJson(Store s, Call c, Store.Boutique b) {
        List<Store.Product> products = productsOf(s, b);
        int minPrice = Integer.MAX_VALUE;
        int maxPrice = 0;
        int minMsrp = Integer.MAX_VALUE;
        int maxMsrp = 0;
        int inventory = 0;
        boolean backOrder = false;
        for (Store.Product p : products) {
            for (Store.Sku k : p.skus) {
                minPrice = Math.min(minPrice, k.price);
                maxPrice = Math.max(maxPrice, k.price);
                minMsrp = Math.min(minMsrp, k.msrp);
                maxMsrp = Math.max(maxMsrp, k.msrp);
            }
            inventory += p.totalInventory();
            backOrder |= p.backOrderEnabled;
        }
        JsonObject images = new JsonObject();
        for (String key : BOUTIQUE_IMAGES) {
            images.addProperty(key, Store.img(c, "b/" + b.contextId + "/" + key.toLowerCase(Locale.ROOT) + ".png"));
        }
        images.add("BOUTIQUE_DOOR_ANIMATION", Call.json("animated".equals(b.doorType)
                ? Store.img(c, "b/" + b.contextId + "/door.gif") : null));
        List<JsonObject> groupData = new ArrayList<>();
        if (!"None".equals(b.childDoors)) {
            for (Store.Group g : groupsOf(s, b)) {
                groupData.add(Call.obj("productGroupImage", c.selfUrl("images/g/" + g.groupId + ".png"),
                        "productGroupContextId", Long.parseLong(g.groupId), "productGroupName", g.name,
                        "productGroupBusinessId", Long.parseLong(g.groupBusinessId)));
            }
        }
        Store.Product single = b.type.endsWith("todays-fix") && !products.isEmpty() ? products.get(0) : null;
        return Call.obj("contextId", b.contextId, "businessId", b.businessId, "name", b.name, "displayName", b.name,
                "endDate", s.endDate(b), "childDoors", b.childDoors, "doorType", b.doorType,
                "showMsrp", b.showMsrp, "suppressClock", false, "isSoldOut", inventory == 0,
                "backOrderEnabled", backOrder,
                "msrp", products.isEmpty() ? null : dollarRange(minMsrp, maxMsrp),
                "listPrice", products.isEmpty() ? null : dollarRange(minPrice, maxPrice),
                "productContextId", single == null ? null : String.valueOf(single.id),
                "productBusinessId", single == null ? null : single.businessId,
                "productPage", single == null ? null : productPage(single),
                "boutiquePage", "/boutique/" + b.contextId,
                "productGroupData", groupData, "images", images);
    }

    private static List<Store.Group> groupsOf(Store s, Store.Boutique b) {
        List<Store.Group> list = new ArrayList<>();
        for (Store.Group g : s.groups.values()) if (g.boutique == b.contextId) list.add(g);
        return list;
    }

    private static void productGroups(Store s, Call c) {
        s.requireMember(c);
        String id = c.q("boutiqueContextId");
        if (id == null || !id.matches("\\d+")) throw Call.ApiError.invalid("boutiqueContextId", "A boutique is required.");
        Store.Boutique b = s.boutiques.get(Long.parseLong(id));
        if (!s.isOpen(b)) throw Call.ApiError.notFound("boutiqueContextId", "This boutique has closed.");
        boolean excludeSoldOut = c.query.containsKey("excludeSoldOut");
        List<JsonObject> all = new ArrayList<>();
        for (Store.Group g : groupsOf(s, b)) {
            List<Store.Product> members = new ArrayList<>();
            int inventory = 0;
            for (Store.Product p : productsOf(s, b)) {
                if (g.groupId.equals(p.group)) {
                    members.add(p);
                    inventory += p.totalInventory();
                }
            }
            if (excludeSoldOut && inventory == 0) continue;
            all.add(Call.obj("groupId", g.groupId, "groupBusinessId", g.groupBusinessId, "name", g.name,
                    "totalInventory", inventory,
                    "productContextId", members.size() == 1 ? String.valueOf(members.get(0).id) : null,
                    "images", Call.obj("BOUTIQUE_TABLET_DOOR", Store.img(c, "g/" + g.groupId + ".png"))));
        }
        int pageSize = Math.max(1, c.qInt("pageSize", 50));
        int totalPages = Math.max(1, (all.size() + pageSize - 1) / pageSize);
        // Pages are 0-based here; a page past the end answers the last page again.
        int page = Math.min(Math.max(0, c.qInt("page", 0)), totalPages - 1);
        List<JsonObject> slice = all.subList(Math.min(all.size(), page * pageSize), Math.min(all.size(), (page + 1) * pageSize));
        c.send(200, Call.obj("data", slice, "meta", Call.obj("currentPage", page + 1, "totalPages", totalPages,
                "totalObjects", all.size(), "pageSize", pageSize,
                "next", page + 1 < totalPages ? "page=" + (page + 1) : null,
                "prev", page > 0 ? "page=" + (page - 1) : null)));
    }

    // Catalog.

    /** Products in open boutiques matching the scope of the query; the size/color/price/category filters only when asked. */
    private static List<Store.Product> filtered(Store s, Call c, boolean withFacetFilters) {
        Set<String> brands = multi(c.q("brand"));
        boolean hideSoldOut = "true".equalsIgnoreCase(c.q("hideSoldOut"));
        String[] terms = c.q("q") == null ? new String[0] : c.q("q").toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Store.Product> result = new ArrayList<>();
        for (Store.Product p : s.products.values()) {
            if (!s.isOpen(s.boutiqueOf(p))) continue;
            if (c.q("boutiqueContextId") != null && !c.q("boutiqueContextId").equals(String.valueOf(p.boutique))) continue;
            if (c.q("productGroupContextId") != null && !c.q("productGroupContextId").equals(p.group)) continue;
            if (c.q("division") != null && !c.q("division").equalsIgnoreCase(p.division)) continue;
            if (c.q("department") != null && !c.q("department").equalsIgnoreCase(p.department)) continue;
            if (c.q("class") != null && !c.q("class").equalsIgnoreCase(p.className)) continue;
            if (!brands.isEmpty() && !brands.contains(p.brand.toLowerCase(Locale.ROOT))) continue;
            if (hideSoldOut && p.totalInventory() == 0) continue;
            String text = String.join(" ", p.name, p.brand, p.division, p.department, p.className, p.subClass,
                    p.description, String.join(" ", p.colors)).toLowerCase(Locale.ROOT);
            if (Arrays.stream(terms).anyMatch(t -> !t.isEmpty() && !text.contains(t))) continue;
            if (withFacetFilters && !matchesFacets(c, p, hideSoldOut)) continue;
            result.add(p);
        }
        return result;
    }

    private static boolean matchesFacets(Call c, Store.Product p, boolean hideSoldOut) {
        Set<String> sizes = multi(c.q("size"));
        Set<String> colors = multi(c.q("color"));
        Set<String> categories = multi(c.q("category"));
        if (!categories.isEmpty() && !categories.contains(p.department.toLowerCase(Locale.ROOT))
                && !categories.contains(p.className.toLowerCase(Locale.ROOT))) {
            return false;
        }
        if (!sizes.isEmpty() || !colors.isEmpty()) {
            boolean any = false;
            for (Store.Sku k : p.skus) {
                if (hideSoldOut && k.inventory == 0) continue;
                if (!sizes.isEmpty() && !sizes.contains(k.size.toLowerCase(Locale.ROOT))) continue;
                if (!colors.isEmpty() && !colors.contains(k.color.toLowerCase(Locale.ROOT))) continue;
                any = true;
            }
            if (!any) return false;
        }
        Set<String> prices = multi(c.q("price"));
        if (!prices.isEmpty()) {
            int price = minPrice(p);
            boolean inRange = false;
            for (String range : prices) {
                String[] bounds = range.split(",");
                try {
                    int lower = Integer.parseInt(bounds[0].trim());
                    int upper = bounds.length > 1 ? Integer.parseInt(bounds[1].trim()) : Integer.MAX_VALUE;
                    inRange |= price >= lower && price < upper;
                } catch (NumberFormatException e) {
                    throw Call.ApiError.invalid("price", "A price filter is lower,upper in cents.");
                }
            }
            return inRange;
        }
        return true;
    }

    private static Set<String> multi(String value) {
        Set<String> set = new LinkedHashSet<>();
        if (value != null) {
            for (String v : value.split("\\|")) if (!v.isBlank()) set.add(v.trim().toLowerCase(Locale.ROOT));
        }
        return set;
    }

    private static void catalog(Store s, Call c) {
        s.requireMember(c);
        List<Store.Product> scope = filtered(s, c, false);
        List<Store.Product> result = filtered(s, c, true);
        String orderBy = c.q("orderBy") == null ? "" : c.q("orderBy").toLowerCase(Locale.ROOT);
        switch (orderBy) {
            case "lowtohigh":
                result.sort(Comparator.comparingInt(CatalogApi::minPrice));
                break;
            case "hightolow":
                result.sort(Comparator.comparingInt(CatalogApi::minPrice).reversed());
                break;
            case "bestsellers":
                result.sort(Comparator.comparingInt((Store.Product p) -> p.sold).reversed());
                break;
            default:
                break;
        }
        int pageSize = Math.max(1, c.qInt("pageSize", 54));
        int page = Math.max(0, c.qInt("page", 0));
        int totalPages = (result.size() + pageSize - 1) / pageSize;
        List<JsonObject> data = new ArrayList<>();
        for (int i = page * pageSize; i < Math.min(result.size(), (page + 1) * pageSize); i++) {
            data.add(productJson(s, c, result.get(i), false));
        }
        c.send(200, Call.obj("data", data, "meta", Call.obj("currentPage", page, "totalPages", totalPages,
                "totalObjects", result.size(), "pageSize", pageSize,
                "next", page + 1 < totalPages ? "page=" + (page + 1) : null,
                "prev", page > 0 ? "page=" + (page - 1) : null,
                "filterOptions", filterOptions(scope, "true".equalsIgnoreCase(c.q("hideSoldOut"))))));
    }

    /** Facets counted over the query's scope: sizes grouped by department, colours, brands, price buckets. */
    private static JsonArray filterOptions(List<Store.Product> scope, boolean hideSoldOut) {
        Map<String, Map<String, Set<Integer>>> sizes = new LinkedHashMap<>();
        Map<String, Set<Integer>> colors = new LinkedHashMap<>();
        Map<String, Set<Integer>> brands = new TreeMap<>();
        int[] priceCounts = new int[PRICE_BOUNDS.length - 1];
        for (Store.Product p : scope) {
            for (Store.Sku k : p.skus) {
                if (hideSoldOut && k.inventory == 0) continue;
                sizes.computeIfAbsent(p.department, x -> new LinkedHashMap<>())
                        .computeIfAbsent(k.size, x -> new HashSet<>()).add(p.id);
                colors.computeIfAbsent(k.color, x -> new HashSet<>()).add(p.id);
            }
            brands.computeIfAbsent(p.brand, x -> new HashSet<>()).add(p.id);
            int price = minPrice(p);
            for (int i = 0; i < priceCounts.length; i++) {
                if (price >= PRICE_BOUNDS[i] && price < PRICE_BOUNDS[i + 1]) priceCounts[i]++;
            }
        }
        JsonArray options = new JsonArray();
        if (!sizes.isEmpty()) {
            List<JsonObject> groups = new ArrayList<>();
            sizes.forEach((group, values) -> groups.add(Call.obj("groupName", group, "options",
                    facet(values, "size"))));
            options.add(Call.obj("displayName", "Size", "options", groups));
        }
        if (!colors.isEmpty()) options.add(Call.obj("displayName", "Color", "options", facet(colors, "color")));
        if (!brands.isEmpty()) options.add(Call.obj("displayName", "Brand", "options", facet(brands, "brand")));
        List<JsonObject> prices = new ArrayList<>();
        for (int i = 0; i < priceCounts.length; i++) {
            if (priceCounts[i] == 0) continue;
            String label = i == 0 ? "Under " + dollars(PRICE_BOUNDS[1])
                    : i == priceCounts.length - 1 ? dollars(PRICE_BOUNDS[i]) + " and up"
                    : dollars(PRICE_BOUNDS[i]) + " - " + dollars(PRICE_BOUNDS[i + 1]);
            prices.add(Call.obj("displayValue", label, "count", priceCounts[i], "filter",
                    Call.obj("priceRange", Call.obj("lower", PRICE_BOUNDS[i], "upper", PRICE_BOUNDS[i + 1]))));
        }
        if (!prices.isEmpty()) options.add(Call.obj("displayName", "Price", "options", prices));
        return options;
    }

    private static List<JsonObject> facet(Map<String, Set<Integer>> values, String key) {
        List<JsonObject> list = new ArrayList<>();
        values.forEach((value, ids) -> list.add(Call.obj("displayValue", value, "count", ids.size(),
                "filter", Call.obj(key, value))));
        return list;
    }

    private static List<JsonObject> categoryTree(List<Store.Product> products) {
        Map<String, Map<String, Map<String, Integer>>> tree = new LinkedHashMap<>();
        for (Store.Product p : products) {
            tree.computeIfAbsent(p.division, x -> new LinkedHashMap<>())
                    .computeIfAbsent(p.department, x -> new LinkedHashMap<>())
                    .merge(p.className, 1, Integer::sum);
        }
        List<JsonObject> divisions = new ArrayList<>();
        tree.forEach((division, departments) -> {
            List<JsonObject> deptList = new ArrayList<>();
            int[] divisionCount = {0};
            departments.forEach((department, classes) -> {
                List<JsonObject> classList = new ArrayList<>();
                int[] deptCount = {0};
                classes.forEach((cls, n) -> {
                    deptCount[0] += n;
                    classList.add(Call.obj("displayName", cls, "productsCount", n,
                            "filters", Call.obj("division", division, "department", department, "class", cls),
                            "categories", List.of()));
                });
                divisionCount[0] += deptCount[0];
                deptList.add(Call.obj("displayName", department, "productsCount", deptCount[0],
                        "filters", Call.obj("division", division, "department", department, "class", null),
                        "categories", classList));
            });
            divisions.add(Call.obj("displayName", division, "productsCount", divisionCount[0],
                    "filters", Call.obj("division", division, "department", null, "class", null),
                    "categories", deptList));
        });
        return divisions;
    }

    // Products.

    static Store.Product requireProduct(Store s, String id) {
        Store.Product p = s.product(id);
        if (p == null) throw Call.ApiError.notFound("id", "This item could not be found.");
        return p;
    }

    static int minPrice(Store.Product p) {
        return p.skus.stream().mapToInt(k -> k.price).min().orElse(0);
    }

    static int maxPrice(Store.Product p) {
        return p.skus.stream().mapToInt(k -> k.price).max().orElse(0);
    }

    static int minMsrp(Store.Product p) {
        return p.skus.stream().mapToInt(k -> k.msrp).min().orElse(0);
    }

    static int maxMsrp(Store.Product p) {
        return p.skus.stream().mapToInt(k -> k.msrp).max().orElse(0);
    }

    static int percentOff(int price, int msrp) {
        return msrp <= 0 || price >= msrp ? 0 : Math.round((msrp - price) * 100f / msrp);
    }

    static boolean showMsrp(Store s, Store.Product p) {
        Store.Boutique b = s.boutiqueOf(p);
        return b != null && b.showMsrp && minMsrp(p) > minPrice(p);
    }

    static String productPage(Store.Product p) {
        return "/boutique/product/" + p.boutique + "/" + p.id;
    }

    static JsonObject imageUrls(Call c, Store.Product p) {
        String base = "p/" + p.id + "/";
        return Call.obj("PRODUCT_LIST", Store.img(c, base + "list.png"),
                "PRODUCT_LIST_MOBILE", Store.img(c, base + "list-mobile.png"),
                "PRODUCT_LIST_MOBILE_HIGH_RES", Store.img(c, base + "list-mobile-hires.png"),
                "PRODUCT_LIST_MOBILE_HIGH_RES_ALT", Store.img(c, base + "list-mobile-hires-alt.png"));
    }

    static JsonObject checkoutImages(Call c, Store.Sku k) {
        String base = "p/" + k.product.id + "/" + Store.normalized(k.color) + "-checkout";
        return Call.obj("CHECKOUT_MOBILE", Store.img(c, base + "-mobile.png"), "CHECKOUT", Store.img(c, base + ".png"),
                "CHECKOUT_MOBILE_HIGH_RES", Store.img(c, base + "-mobile-hires.png"));
    }

    /** Afterpay splits a single price in installments when its switch is on and the amount is in range. */
    static JsonObject afterpay(Store s, int amount, boolean inStock) {
        Store.AfterpayRules rules = s.seed.afterpay;
        boolean on = s.seed.switches.has("afterpay__v1__android__all")
                && s.seed.switches.get("afterpay__v1__android__all").getAsBoolean();
        boolean available = on && inStock && amount >= rules.minTotal && amount <= rules.maxTotal;
        String installment = dollars((amount + rules.installments - 1) / rules.installments);
        return Call.obj("available", available,
                "message", available ? "or " + rules.installments + " payments of " + installment + " with Afterpay" : "",
                "messageNotSelected", available ? "Pay in " + rules.installments + " installments with Afterpay" : "",
                "helpURL", available ? "https://www.afterpay.com/terms" : "");
    }

    /** One product as the app's RGGProduct reads it; the catalog sends each sku's size as a list. */
    static JsonObject productJson(Store s, Call c, Store.Product p, boolean detail) {
        Store.Boutique b = s.boutiqueOf(p);
        int total = p.totalInventory();
        int price = minPrice(p);
        int msrp = minMsrp(p);
        boolean singlePrice = price == maxPrice(p);
        int percent = percentOff(price, msrp);
        List<JsonObject> skus = new ArrayList<>();
        for (Store.Sku k : p.skus) {
            int skuPercent = percentOff(k.price, k.msrp);
            skus.add(Call.obj("id", k.skuContextId, "skuContextId", k.skuContextId, "skuNumber", k.skuNumber,
                    "size", detail ? Call.json(k.size) : Call.arr(k.size), "color", k.color,
                    "price", k.price, "msrp", k.msrp, "inventory", k.inventory,
                    "percentOff", skuPercent, "showPercentOff", skuPercent >= 10,
                    "showValueSavings", false, "valueSavings", k.msrp - k.price,
                    "showLowInventoryWarning", k.inventory > 0 && k.inventory <= 3, "shippingUpcharge", 0,
                    "sizeDisplay", k.size, "colorDisplay", k.color,
                    "features", p.features != null ? p.features : "* " + p.description,
                    "highlights", p.highlights, "terms", p.terms,
                    "afterpay", afterpay(s, k.price, singlePrice && k.inventory > 0)));
        }
        List<JsonObject> sizes = new ArrayList<>();
        for (String size : p.sizes) sizes.add(Call.obj("display_value", size, "internal_value", size));
        List<JsonObject> colors = new ArrayList<>();
        for (String color : p.colors) {
            String base = "p/" + p.id + "/" + Store.normalized(color);
            List<String> shots = List.of(Store.img(c, base + "-1.png"), Store.img(c, base + "-2.png"));
            colors.add(Call.obj("display_value", color, "internal_value", color.toUpperCase(Locale.ROOT),
                    "swatch", Store.img(c, base + "-swatch.png"), "images_alt", shots, "images_detail", shots,
                    "images_zoom", shots, "images_tablet", shots, "images_tablet_hires", shots));
        }
        JsonObject o = Call.obj("id", String.valueOf(p.id), "boutiqueId", String.valueOf(p.boutique),
                "boutiqueBusinessId", b == null ? null : String.valueOf(b.businessId), "businessId", p.businessId,
                "name", p.name, "displayName", p.name, "brand", p.brand,
                "type", p.itemType != null ? p.itemType : "product",
                "endDate", b == null ? null : s.endDate(b),
                "listPriceMin", price, "listPriceMax", maxPrice(p), "msrpMin", msrp, "msrpMax", maxMsrp(p),
                "showMsrp", showMsrp(s, p), "percentOff", percent, "showPercentOff", percent >= 10,
                "showValueSavings", false, "valueSavings", msrp - price,
                "totalInventory", total, "maxPerCart", p.maxPerCart, "backOrderEnabled", p.backOrderEnabled,
                "isFinalSale", p.isFinalSale, "availableForInternationalUsers", !p.isFinalSale,
                "showLowInventoryWarning", total > 0 && total <= 3, "hasMultipleColors", p.colors.size() > 1,
                "division", List.of(p.division), "class", p.className, "subClass", p.subClass,
                "groupId", p.group, "groupBusinessId", p.group == null ? null : s.groups.get(p.group).groupBusinessId,
                "imageUrls", imageUrls(c, p),
                "attributes", Call.obj("sizes", sizes, "colors", colors), "skus", skus);
        if (detail) {
            Store.ShipMethod standard = s.seed.shippingMethods.get(0);
            String shipping = "Ships in " + standard.minDays + "-" + standard.maxDays + " business days.";
            String returns = p.isFinalSale ? "Final sale: this item cannot be returned."
                    : "Free returns within 30 days of delivery.";
            o.addProperty("shortDescription", p.description);
            o.addProperty("sizeChart", p.sizeChart ? Store.img(c, "p/" + p.id + "/size-chart.png") : "");
            o.add("callouts", Call.json(callouts(s, c, p)));
            o.add("shippingInformation", Call.arr(programBullet(s, c), Call.obj("type", "domesticShippingEstimateBullet",
                    "message", shipping, "url", null)));
            o.add("returnsInformation", Call.arr(Call.obj("type", "domesticReturnPolicy", "message", returns,
                    "url", null)));
            o.addProperty("shippingMessage", shipping);
            o.addProperty("returnMessage", returns);
            o.addProperty("internationalShippingMessage", p.isFinalSale ? "This item ships only within the US."
                    : "International shipping is calculated at checkout.");
            o.addProperty("internationalReturnMessage", returns);
            o.add("gfhInfo", Call.obj("showInfo", false, "message", "", "messageTreatment", "Info"));
            o.add("afterpay", afterpay(s, price, singlePrice && total > 0));
            o.add("locations", new JsonArray());
        }
        return o;
    }

    private static List<JsonObject> callouts(Store s, Call c, Store.Product p) {
        List<JsonObject> list = new ArrayList<>();
        list.add(p.isFinalSale
                ? Call.obj("type", "domesticMessageOne", "icon", "tag", "message", "Final sale")
                : Call.obj("type", "domesticReturns", "icon", null, "message", "Free returns"));
        Store.Member m = c.member;
        if (m != null && m.hasProgram(s.now())) {
            long daysLeft = (m.programExpires - s.now() + 86399) / 86400;
            String type = m.hasYearlyProgram() ? "rue365FreeShipping"
                    : daysLeft > 1 ? "rue30ManyDaysLeft" : "rue30LastDay";
            list.add(Call.obj("type", type, "icon", "truck", "message",
                    "Free shipping: " + daysLeft + " day" + (daysLeft == 1 ? "" : "s") + " left"));
        } else {
            list.add(Call.obj("type", "rue30ShippingUpsell", "icon", "truck", "message",
                    "Free shipping on orders of " + dollars(s.seed.freeShippingThreshold) + " or more"));
        }
        return list;
    }

    /** The shipping module's first bullet: the member's shipping program, with the app's info icon to tap. */
    private static JsonObject programBullet(Store s, Call c) {
        Store.Member m = c.member;
        String icon = " <shippingprograminfoicon></shippingprograminfoicon>";
        if (m != null && m.hasProgram(s.now())) {
            return Call.obj("type", m.hasYearlyProgram() ? "rue365ShippingBullet" : "rue30ShippingBullet", "url", null,
                    "message", (m.hasYearlyProgram() ? "Free shipping all year" : "Free shipping until "
                            + LocalDate.ofEpochDay(m.programExpires / 86400)) + icon);
        }
        return Call.obj("type", "rue30UpsellShippingBullet", "url", null,
                "message", "Free shipping on orders of " + dollars(s.seed.freeShippingThreshold) + " or more" + icon);
    }

    private static List<JsonObject> smallProducts(Store s, Call c, List<Store.Product> products) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Product p : products) {
            int percent = percentOff(minPrice(p), minMsrp(p));
            list.add(Call.obj("id", p.id, "name", p.name, "brandName", p.brand,
                    "price", Call.obj("min", minPrice(p), "max", maxPrice(p)),
                    "msrp", Call.obj("min", minMsrp(p), "max", maxMsrp(p)),
                    "showMsrp", showMsrp(s, p), "percentOff", percent, "showPercentOff", percent >= 10,
                    "imageUrls", imageUrls(c, p), "productPage", productPage(p),
                    "availableForInternationalUsers", !p.isFinalSale, "businessId", p.businessId));
        }
        return list;
    }

    /** Same class first, then same department, within the same division; open boutiques only. */
    private static List<Store.Product> similar(Store s, Store.Product p) {
        List<Store.Product> list = new ArrayList<>();
        for (Store.Product q : s.products.values()) {
            if (q != p && s.isOpen(s.boutiqueOf(q)) && q.division.equals(p.division)
                    && q.department.equals(p.department)) {
                list.add(q);
            }
        }
        list.sort(Comparator.comparing((Store.Product q) -> !q.className.equals(p.className)));
        return list.subList(0, Math.min(8, list.size()));
    }

    /** Products found in the same orders as this one; until there are any, the same brand's. */
    private static List<Store.Product> shoppedTogether(Store s, Store.Product p) {
        Map<Store.Product, Integer> counts = new LinkedHashMap<>();
        for (Store.Member m : s.members) {
            for (Store.Order o : m.orders) {
                boolean contains = o.offer.lines.stream().anyMatch(l -> l.sku.product == p);
                if (!contains) continue;
                for (CartApi.OfferLine l : o.offer.lines) {
                    if (l.sku.product != p) counts.merge(l.sku.product, 1, Integer::sum);
                }
            }
        }
        List<Store.Product> list = new ArrayList<>(counts.keySet());
        list.removeIf(q -> !s.isOpen(s.boutiqueOf(q)));
        list.sort(Comparator.comparingInt((Store.Product q) -> counts.get(q)).reversed());
        if (list.isEmpty()) {
            for (Store.Product q : s.products.values()) {
                if (q != p && q.brand.equals(p.brand) && s.isOpen(s.boutiqueOf(q))) list.add(q);
            }
        }
        return list.subList(0, Math.min(8, list.size()));
    }

    private static List<JsonObject> upsell(Store s, Call c, Store.Product p) {
        List<JsonObject> list = new ArrayList<>();
        for (Store.Product q : s.products.values()) {
            if (q == p || q.boutique != p.boutique || q.totalInventory() == 0) continue;
            list.add(Call.obj("brand", q.brand, "name", q.name, "productContextId", String.valueOf(q.id),
                    "boutiqueContextId", String.valueOf(q.boutique), "businessId", q.businessId,
                    "productPage", productPage(q), "imageUrls", imageUrls(c, q),
                    "listPrice", Call.obj("min", minPrice(q), "max", maxPrice(q)),
                    "msrp", Call.obj("min", minMsrp(q), "max", maxMsrp(q))));
        }
        return list.subList(0, Math.min(4, list.size()));
    }

    // Navigation lists and search.

    private static List<JsonObject> categories(Store s, Call c) {
        Map<String, Map<String, Set<String>>> tree = new LinkedHashMap<>();
        for (Store.Division d : s.seed.divisions) tree.put(d.name, new LinkedHashMap<>());
        for (Store.Product p : s.products.values()) {
            if (!s.isOpen(s.boutiqueOf(p))) continue;
            tree.computeIfAbsent(p.division, x -> new LinkedHashMap<>())
                    .computeIfAbsent(p.department, x -> new LinkedHashSet<>()).add(p.className);
        }
        List<JsonObject> list = new ArrayList<>();
        tree.forEach((division, departments) -> {
            if (departments.isEmpty()) return;
            String slug = Store.normalized(division);
            for (Store.Division d : s.seed.divisions) if (d.name.equals(division)) slug = d.slug;
            List<JsonObject> deptList = new ArrayList<>();
            departments.forEach((department, classes) -> {
                List<JsonObject> classList = new ArrayList<>();
                for (String cls : classes) classList.add(Call.obj("type", "class", "name", cls, "slugName", Store.normalized(cls)));
                deptList.add(Call.obj("type", "department", "name", department, "slugName", Store.normalized(department),
                        "categories", classList));
            });
            list.add(Call.obj("type", "division", "name", division, "slugName", slug,
                    "imageURL", c.selfUrl("images/c/" + slug + ".png"), "categories", deptList));
        });
        return list;
    }

    private static List<JsonObject> brands(Store s) {
        Set<String> names = new java.util.TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Store.Product p : s.products.values()) if (s.isOpen(s.boutiqueOf(p))) names.add(p.brand);
        List<JsonObject> list = new ArrayList<>();
        for (String name : names) {
            boolean featured = false;
            boolean luxury = false;
            for (Store.BrandInfo info : s.seed.brands) {
                if (info.name.equalsIgnoreCase(name)) {
                    featured = info.featured;
                    luxury = info.luxury;
                }
            }
            list.add(Call.obj("name", name, "url", "/brand/" + Store.normalized(name),
                    "normalizedName", Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", ""), "isFeatured", featured, "isLuxury", luxury));
        }
        return list;
    }

    /** Terms (brands, categories, words of names) that start with what was typed, and matching product names. */
    private static List<JsonObject> suggestions(Store s, String typed) {
        String q = typed == null ? "" : typed.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return List.of();
        Set<String> terms = new LinkedHashSet<>();
        Set<String> titles = new LinkedHashSet<>();
        for (Store.Product p : s.products.values()) {
            if (!s.isOpen(s.boutiqueOf(p))) continue;
            // a product may have no department, class or subclass
            List<String> candidates = new ArrayList<>(Arrays.asList(p.brand, p.department, p.className, p.subClass));
            candidates.addAll(Arrays.asList(p.name.split("\\s+")));
            for (String t : candidates) {
                if (t == null) continue;
                String lower = t.toLowerCase(Locale.ROOT);
                if (lower.startsWith(q) || lower.contains(" " + q)) terms.add(lower);
            }
            if (p.name.toLowerCase(Locale.ROOT).contains(q)) titles.add(p.name);
        }
        List<JsonObject> groups = new ArrayList<>();
        groups.add(Call.obj("suggestionType", "termType", "searchTerms", typed, "suggestionItems", items(terms, 8)));
        groups.add(Call.obj("suggestionType", "titleType", "searchTerms", typed, "suggestionItems", items(titles, 5)));
        return groups;
    }

    private static List<JsonObject> items(Set<String> values, int max) {
        List<JsonObject> list = new ArrayList<>();
        for (String v : values) {
            if (list.size() == max) break;
            list.add(Call.obj("suggestion", v));
        }
        return list;
    }

    // Estimated arrival.

    private static void estimatedArrival(Store s, Call c) {
        String zip = c.q("zipCode");
        // 000xx is no ZIP code in use
        if (zip == null || !zip.matches("\\d{5}") || zip.startsWith("000")) {
            throw Call.ApiError.invalid("zipCode", "Please enter a valid ZIP code.");
        }
        String skuNumbers = c.q("skus");
        if (skuNumbers == null) throw Call.ApiError.invalid("skus", "An item is required.");
        List<JsonObject> data = new ArrayList<>();
        for (String number : skuNumbers.split("[,|]")) {
            Store.Sku sku = null;
            for (Store.Sku k : s.skus.values()) if (k.skuNumber.equals(number.trim())) sku = k;
            if (sku == null) throw Call.ApiError.notFound("skus", "This item could not be found.");
            List<JsonObject> options = new ArrayList<>();
            for (Store.ShipMethod method : s.seed.shippingMethods) {
                options.add(Call.obj("shippingMethod", method.eadCode,
                        "beginDate", arrival(s, method, zip, false) + "T00:00:00",
                        "endDate", arrival(s, method, zip, true) + "T00:00:00"));
            }
            data.add(Call.obj("sku", sku.skuNumber, "eadOptions", options));
        }
        c.ok(data);
    }

    /**
     * Business days from today: the method's days, plus for ground shipping one day for every three
     * ZIP zones (first digit) between the warehouse and the destination.
     */
    static LocalDate arrival(Store s, Store.ShipMethod method, String zip, boolean latest) {
        int days = latest ? method.maxDays : method.minDays;
        if (method == s.seed.shippingMethods.get(0) && zip != null && zip.matches("\\d.*")) {
            days += Math.abs((zip.charAt(0) - '0') - (s.seed.warehouseZip.charAt(0) - '0')) / 3;
        }
        LocalDate date = LocalDate.now(ZoneId.systemDefault());
        while (days > 0) {
            date = date.plusDays(1);
            if (date.getDayOfWeek() != DayOfWeek.SATURDAY && date.getDayOfWeek() != DayOfWeek.SUNDAY) days--;
        }
        return date;
    }

    static long epoch(LocalDate date) {
        return date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    // Money text.

    static String dollars(int cents) {
        return cents % 100 == 0 ? "$" + cents / 100 : String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100);
    }

    /** Boutique doors carry dollar strings: "49.99" or "49.99-89.99". */
    private static String dollarRange(int min, int max) {
        String low = String.format(Locale.US, "%d.%02d", min / 100, min % 100);
        return min == max ? low : low + "-" + String.format(Locale.US, "%d.%02d", max / 100, max % 100);
    }
}
