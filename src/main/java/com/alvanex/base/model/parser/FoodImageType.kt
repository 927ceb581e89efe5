/*
 * Type token for FoodImage, used when Food's image is an object.
 */
package com.alvanex.base.model.parser

import com.google.gson.reflect.TypeToken
import com.alvanex.base.model.FoodImage

class FoodImageType : TypeToken<FoodImage>()
