/*
 * Holds a fixed lookup table that maps lowercase string keys to a background name and a list of
 * image URLs. The table is a read-only map built once when the file loads. Callers index it by key
 * and get a LocalRestaurantTag, or null when the key is absent, because no fallback is applied
 * here. Many keys share a background or repeat another entry's image list exactly, so there are
 * far fewer background names than keys. Each entry still has its own list literal, even where the
 * URLs match, so editing one entry never changes another.
 */
package com.alvanex.app.restaurant.data

/**
 * Pairs a background name with image URLs, both as plain strings that are stored as given. The
 * data class supplies equality and copy, so two entries with the same background and the same URLs
 * in the same order compare equal, as hotpot and hotpot_a do.
 */
data class LocalRestaurantTag(
    val background: String,
    val images: List<String>
)

/**
 * Built with mapOf, so iteration follows the order written here, and lookups are exact and
 * case-sensitive: "Hotpot" finds nothing. If a key were listed twice, the later pair would replace
 * the earlier one. Every entry has exactly three images. Suffixed keys such as sichuan_a, home_b
 * and seafood_a repeat their base entry unchanged, while hunan uses the sichuan background with
 * its own images. The "default" key is an ordinary entry, and xian, xibei, tianjin, halal and
 * asian_fusion are exact copies of it.
 */
val localRestaurantTags = mapOf(
    "bbq" to LocalRestaurantTag(
        background = "bbq",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvuafw2u.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua3mal.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnb1ajyi5yiqm.png"
        )
    ),
    "hotpot" to LocalRestaurantTag(
        background = "hotpot",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9da5q.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9d4s4.png",
            "https://s3.amazonaws.com/example-food/99a9f681-a02a-41f6-9367-e308d0882ed3"
        )
    ),
    "hotpot_a" to LocalRestaurantTag(
        background = "hotpot",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9da5q.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9d4s4.png",
            "https://s3.amazonaws.com/example-food/99a9f681-a02a-41f6-9367-e308d0882ed3"
        )
    ),
    "mala_pot" to LocalRestaurantTag(
        background = "mala",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvub90ob.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbmn.png",
            "https://s3.amazonaws.com/example-food/image-foj231mkfjznmf3dn.png"
        )
    ),
    "mala_soup" to LocalRestaurantTag(
        background = "mala",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-o1bt3qsjz0fhek2.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvuagemz.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9d0at.png"
        )
    ),
    "sichuan" to LocalRestaurantTag(
        background = "sichuan",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9bpe9.png",
            "https://s3.amazonaws.com/example-food/image-1k7h5tqjyp7e6us.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu935r4.png"
        )
    ),
    "sichuan_a" to LocalRestaurantTag(
        background = "sichuan",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9bpe9.png",
            "https://s3.amazonaws.com/example-food/image-1k7h5tqjyp7e6us.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu935r4.png"
        )
    ),
    "sichuan_b" to LocalRestaurantTag(
        background = "sichuan",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9bpe9.png",
            "https://s3.amazonaws.com/example-food/image-1k7h5tqjyp7e6us.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu935r4.png"
        )
    ),
    "hunan" to LocalRestaurantTag(
        background = "sichuan",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvuavk9e.png",
            "https://s3.amazonaws.com/example-food/image-1k7h5tqjyp7e6us.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvuawag6.png"
        )
    ),
    "bento" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9kd8p.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua4tyc.png",
            "https://s3.amazonaws.com/example-food/image-1k7h5tqjyp7e6q5.png"
        )
    ),
    "noodle" to LocalRestaurantTag(
        background = "noodle",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvuadl8w.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvuayoma.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9ygr5.png"
        )
    ),
    "shanghai" to LocalRestaurantTag(
        background = "shanghai",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/腌笃鲜.png",
            "https://s3.amazonaws.com/example-food-images/蟹粉湯包.png",
            "https://s3.amazonaws.com/example-food-images/饺子.png"
        )
    ),
    "korean" to LocalRestaurantTag(
        background = "korean",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/韩式拌饭.png",
            "https://s3.amazonaws.com/example-food-images/海鲜面.png",
            "https://s3.amazonaws.com/example-food-images/辣白菜豆腐炒饭.png"
        )
    ),
    "sushi" to LocalRestaurantTag(
        background = "sushi",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/东部卷.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua557n.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvub65yj.png"
        )
    ),
    "beijing" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua1swz.png",
            "https://s3.amazonaws.com/example-food-images/酸辣汤.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu999xt.png"
        )
    ),
    "home" to LocalRestaurantTag(
        background = "home",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua7qhf.png",
            "https://s3.amazonaws.com/example-food/image-935ein5k08e0cqu.png",
            "https://s3.amazonaws.com/example-food/e7a0c0d3-62d9-4a3f-98e0-6b9f98c93977"
        )
    ),
    "home_a" to LocalRestaurantTag(
        background = "home",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua7qhf.png",
            "https://s3.amazonaws.com/example-food/image-935ein5k08e0cqu.png",
            "https://s3.amazonaws.com/example-food/e7a0c0d3-62d9-4a3f-98e0-6b9f98c93977"
        )
    ),
    "home_b" to LocalRestaurantTag(
        background = "home",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua7qhf.png",
            "https://s3.amazonaws.com/example-food/image-935ein5k08e0cqu.png",
            "https://s3.amazonaws.com/example-food/e7a0c0d3-62d9-4a3f-98e0-6b9f98c93977"
        )
    ),
    "cafe" to LocalRestaurantTag(
        background = "cafe",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-foj23mj0jzd8tac5.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbm8.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nblu.png"
        )
    ),
    "dongbei" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua6cm7.png",
            "https://s3.amazonaws.com/example-food-images/韭菜盒子.png",
            "https://s3.amazonaws.com/example-food-images/锅包肉.png"
        )
    ),
    "thai" to LocalRestaurantTag(
        background = "thai",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/黄咖喱.png",
            "https://s3.amazonaws.com/example-food-images/泰式特色虾球炒米粉.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9xebi.png"
        )
    ),
    "vietnamese" to LocalRestaurantTag(
        background = "vietnamese",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/生牛腿肉牛腱百叶汤面-1.png",
            "https://s3.amazonaws.com/example-food-images/泰式特色虾球炒米粉.png",
            "https://s3.amazonaws.com/example-food-images/素春卷.png"
        )
    ),
    "crepe" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/煎饼果子.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnb85jyi7jdxp.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbld.png"
        )
    ),
    "dim_sum" to LocalRestaurantTag(
        background = "cantonese",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/水晶虾饺.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua40gq.png",
            "https://s3.amazonaws.com/example-food-images/皮蛋瘦肉粥.png"
        )
    ),
    "seafood" to LocalRestaurantTag(
        background = "seafood",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/炸生蚝篮.png",
            "https://s3.amazonaws.com/example-food-images/龙虾.png",
            "https://s3.amazonaws.com/example-food-images/虾.png"
        )
    ),
    "seafood_a" to LocalRestaurantTag(
        background = "seafood",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/炸生蚝篮.png",
            "https://s3.amazonaws.com/example-food-images/龙虾.png",
            "https://s3.amazonaws.com/example-food-images/虾.png"
        )
    ),
    "cantonese" to LocalRestaurantTag(
        background = "cantonese",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/牛肉炒河粉.png",
            "https://s3.amazonaws.com/example-food-images/皮蛋瘦肉粥.png",
            "https://s3.amazonaws.com/example-food-images/扬州炒饭.png"
        )
    ),
    "taiwanese" to LocalRestaurantTag(
        background = "snack",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/炸鸡块.png",
            "https://s3.amazonaws.com/example-food-images/照烧鸡肉盖饭.png",
            "https://s3.amazonaws.com/example-food-images/章鱼小丸子.png"
        )
    ),
    "dessert" to LocalRestaurantTag(
        background = "cafe",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-foj231k3pjzncl2qz.png",
            "https://s3.amazonaws.com/example-food-images/提拉米苏.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbmr.png"
        )
    ),
    "teppanyaki" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-foj231mkfjznmf3eg.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvuazpa5.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvuazrgr.png"
        )
    ),
    "casserole_rice" to LocalRestaurantTag(
        background = "cantonese",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvuagigb.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbn6.png",
            "https://s3.amazonaws.com/example-food/image-foj23mj0jzd8tack.png"
        )
    ),
    "take_food" to LocalRestaurantTag(
        background = "mala",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/冒菜锅.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu97xlx.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvub47hz.png"
        )
    ),
    "siu_mei" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua4ajn.png",
            "https://s3.amazonaws.com/example-food/image-foj23mj0jzd8tacl.png",
            "https://s3.amazonaws.com/example-food-images/腊肉香肠饭.png"
        )
    ),
    "braised_dishes" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9nll6.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnb1ajyi5yisw.png",
            "https://s3.amazonaws.com/example-food-images/酱牛肉.png"
        )
    ),
    "snack" to LocalRestaurantTag(
        background = "snack",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/炸鸡块.png",
            "https://s3.amazonaws.com/example-food/image-935ein5k08e0cr0.png",
            "https://s3.amazonaws.com/example-food-images/章鱼小丸子.png"
        )
    ),
    "hongkong_cafe" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/水晶虾饺.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua40gq.png",
            "https://s3.amazonaws.com/example-food-images/皮蛋瘦肉粥.png"
        )
    ),
    "asian_fusion" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvub90ob.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbls.png",
            "https://s3.amazonaws.com/example-food-images/港式豉油王蒜香炒面.png"
        )
    ),
    "fujian" to LocalRestaurantTag(
        background = "cantonese",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/港式豉油王蒜香炒面.png",
            "https://s3.amazonaws.com/example-food-images/牛肉炒河粉.png",
            "https://s3.amazonaws.com/example-food-images/皮蛋瘦肉粥.png"
        )
    ),
    "wonton" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/馄饨汤.png",
            "https://s3.amazonaws.com/example-food/image-1k7h5tqjyp7e6r0.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu973g8.png"
        )
    ),
    "congee" to LocalRestaurantTag(
        background = "cantonese",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/皮蛋瘦肉粥.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9dzyg.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua7e6h.png"
        )
    ),
    "malaysia" to LocalRestaurantTag(
        background = "thai",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvub9mku.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu96h5d.png",
            "https://s3.amazonaws.com/example-food/f936f18c-db2b-4e63-bdd9-2f64a9fdc857"
        )
    ),
    "ramen" to LocalRestaurantTag(
        background = "sushi",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9d2aj.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9qgly.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbfi.png"
        )
    ),
    "default" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvub90ob.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbls.png",
            "https://s3.amazonaws.com/example-food-images/港式豉油王蒜香炒面.png"
        )
    ),
    "xian" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvub90ob.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbls.png",
            "https://s3.amazonaws.com/example-food-images/港式豉油王蒜香炒面.png"
        )
    ),
    "xibei" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvub90ob.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbls.png",
            "https://s3.amazonaws.com/example-food-images/港式豉油王蒜香炒面.png"
        )
    ),
    "tianjin" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvub90ob.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbls.png",
            "https://s3.amazonaws.com/example-food-images/港式豉油王蒜香炒面.png"
        )
    ),
    "jiangzhe" to LocalRestaurantTag(
        background = "shanghai",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/腌笃鲜.png",
            "https://s3.amazonaws.com/example-food-images/蟹粉湯包.png",
            "https://s3.amazonaws.com/example-food-images/饺子.png"
        )
    ),
    "yungui" to LocalRestaurantTag(
        background = "home",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua7qhf.png",
            "https://s3.amazonaws.com/example-food/image-935ein5k08e0cqu.png",
            "https://s3.amazonaws.com/example-food/e7a0c0d3-62d9-4a3f-98e0-6b9f98c93977"
        )
    ),
    "vermicelli" to LocalRestaurantTag(
        background = "noodle",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvuadl8w.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvuayoma.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvu9ygr5.png"
        )
    ),
    "poke" to LocalRestaurantTag(
        background = "sushi",
        images = listOf(
            "https://s3.amazonaws.com/example-food-images/东部卷.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua557n.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvub65yj.png"
        )
    ),
    "bakery" to LocalRestaurantTag(
        background = "cafe",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-foj23mj0jzd8tac5.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbm8.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nblu.png"
        )
    ),
    "grill_fish" to LocalRestaurantTag(
        background = "bbq",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvuafw2u.png",
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvua3mal.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnb1ajyi5yiqm.png"
        )
    ),
    "halal" to LocalRestaurantTag(
        background = "default",
        images = listOf(
            "https://s3.amazonaws.com/example-food/image-5b7jxyy2jvub90ob.png",
            "https://s3.amazonaws.com/example-food/image-3r7hnd04jyk7nbls.png",
            "https://s3.amazonaws.com/example-food-images/港式豉油王蒜香炒面.png"
        )
    )
)
