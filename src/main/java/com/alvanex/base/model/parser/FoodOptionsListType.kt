/*
 * Type token for List<Option>, used for non-object Food options.
 */
package com.alvanex.base.model.parser

import com.google.gson.reflect.TypeToken
import com.alvanex.base.model.Option

class FoodOptionsListType : TypeToken<List<Option>>()
