/*
 * Entry point: configures the window, registers ten scenes in a fixed order and installs a close
 * hook. It then applies the saved fullscreen setting, writing default settings when none are
 * found, and starts the screen loop.
 */
package org.valdefen.game;

import java.io.File;

import org.valdefen.util.Serializables;
import org.valdefen.window.Screen;

/**
 * 游戏入口类，显示游戏，创建设置文件，添加场景
 * 
 */
public class TheFlyingDutchman {

    /**
     * 游戏入口
     * 
     * @param args
     */
    public static void main(String[] args) {
        /**
         * 设置游戏基本属性
         */
        Screen.setTitle("The Flying Dutchman");
        Screen.setIcon("res/images/icon.png");
        Screen.setSplash("res/images/xing.jpg", 1);
        Screen.setLoading("res/images/loading.png");

        /**
         * 添加游戏场景
         */
        Screen.addScene(new MainMenu());
        Screen.addScene(new Note());
        Screen.addScene(new TFDMap());
        Screen.addScene(new Beach());
        Screen.addScene(new Hotel());
        Screen.addScene(new Cave());
        Screen.addScene(new House());
        Screen.addScene(new Dock());
        Screen.addScene(new Ocean());
        Screen.addScene(new Mistery());

        // On close, the current player, if any, is stored together with the last-player record.
        Screen.closeListener = new Screen.CloseListener() {
            public void close() {
                if (PlayerUtil.currentPlayer != null) {
                    PlayerUtil.store(PlayerUtil.currentPlayer);
                    PlayerUtil.storeLastPlayer();
                }
            }
        };

        /**
         * 读取设置文件，如果存在，设置游戏是否全屏显示，若不存在，则创建设置文件
         */
        Option op = (Option) Serializables.deserialize("data/op");
        // A null result is treated as no settings; fullscreen is used only when the stored value
        // is exactly 1.
        if (op != null) {
            if (op.fullscreen == 1) {
                Screen.setFullScreen(true);
            } else {
                Screen.setFullScreen(false);
            }
        } else {
            // Defaults are effect and music levels of 8 with fullscreen on; mkdir just returns
            // false when the directory already exists.
            op = new Option();
            op.effectLevel = 8;
            op.musicLevel = 8;
            op.fullscreen = 1;
            new File("data/").mkdir();
            Serializables.serialize("data/op", op);
            Screen.setFullScreen(true);
        }
        // Runs last so every scene, listener and display mode is set before the screen starts.
        Screen.start();
    }
}
