/*
 * Type token for List<Option>, used when Food options arrive as an object.
 */
package com.alvanex.base.model.parser

import com.google.gson.reflect.TypeToken
import com.alvanex.base.model.Option

class FoodOptionsType : TypeToken<List<Option>>()
