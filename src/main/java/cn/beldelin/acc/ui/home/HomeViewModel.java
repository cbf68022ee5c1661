package cn.beldelin.acc.ui.home;

import androidx.lifecycle.ViewModel;

/**
 * The ViewModel HomeFragment obtains. HomeFragment reads nothing from it, so it holds no data.
 */
public class HomeViewModel extends ViewModel {
}
