package common

import android.content.res.Resources
import app.log.AppContext2

/** The system's resources (not the app's): see AppContext2.getSystemResources. */
fun getSystemResources(): Resources = AppContext2.getSystemResources()
