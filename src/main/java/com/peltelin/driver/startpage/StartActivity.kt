package com.peltelin.driver.startpage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.peltelin.driver.R

/**
 * The launcher: shows the app's start page.
 */
class StartActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
    }
}
