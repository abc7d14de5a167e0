package com.wj.mckn.abstracts;

import android.support.v4.app.FragmentActivity;

/**
 * 含Fragment的界面的基类；界面自己画顶部导航(AbstractNavLMR)，没有标题栏。
 */
public abstract class BaseFragmentActivity extends FragmentActivity
{
}
