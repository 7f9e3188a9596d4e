package com.bralenor.driver.util.extensions;

/**
 * The product categories of an order's details, in the order the details list shows them.
 * {@code categoryValue} is the category's key in the order's {@code orderDetails} and a line's
 * {@code productType}.
 */
public enum Categories {
    PIZZA("Pizza"),
    CHICKEN("Chicken"),
    WINGS("Wings"),
    SANDWICH("Sandwich"),
    PASTA("Pasta"),
    BREAD("Bread"),
    GSALAD("GSalad"),
    SALAD("Salad"),
    DESSERT("Dessert"),
    DIPS("Dips"),
    TOTS("Tots"),
    BREADDIPCOMBOS("BreadDipCombos"),
    BREAD_DIP_COMBOS("Bread Dip Combos"),
    TWISTS("Twists"),
    DRINKS("Drinks"),
    EXTRAS("Extras"),
    SIDES("Sides");

    private final String categoryValue;

    Categories(String categoryValue) {
        this.categoryValue = categoryValue;
    }

    public String getCategoryValue() {
        return categoryValue;
    }
}
