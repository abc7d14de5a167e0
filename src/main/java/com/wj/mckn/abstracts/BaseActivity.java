package com.wj.mckn.abstracts;

import android.app.Activity;

/**
 * 所有普通界面的基类；界面自己画顶部导航(AbstractNavLMR)，没有标题栏。
 */
public abstract class BaseActivity extends Activity
{
}
