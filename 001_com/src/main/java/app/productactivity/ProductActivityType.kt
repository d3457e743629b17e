package app.productactivity

/** Which resource of a product activity is wanted; ProductActivityJsonData.getValueByType maps each to its field. */
enum class ProductActivityType {
    Html,
    PLogo,
    PPanel,
    Icon,
    IconDark,
}
