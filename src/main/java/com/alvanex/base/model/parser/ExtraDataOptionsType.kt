/*
 * Captures HashMap<String, Double> so Gson can read ExtraData map values.
 */
package com.alvanex.base.model.parser

import com.google.gson.reflect.TypeToken

class ExtraDataOptionsType : TypeToken<HashMap<String, Double>>()
