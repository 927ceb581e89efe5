package com.alvanex.app.features.menu.adapter.holder
