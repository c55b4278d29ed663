/*
 * Reference-counts loading per tag: the listener gets one show when the first task of a tag starts
 * and one hide when the last task of that tag stops. A task pairs an RxJava Disposable with a tag;
 * tags match by equals, disposables by identity. While paused, starts and stops still update the
 * list but send nothing.
 */
package com.brilevel.bnmall.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

/**
 * Tracks the running tasks (Disposable + tag) and tells its Listener when loading of a tag starts or ends.
 */
public class LoadingManager {

    public interface Listener {
        void showLoadingProgressBar(boolean showLoading, Object data);
    }

    private static class Task {
        final Disposable disposable;
        final Object tag;

        Task(Disposable disposable, Object tag) {
            this.disposable = disposable;
            this.tag = tag;
        }
    }

    private final Listener listener;
    private final List<Task> tasks = new ArrayList<>();
    private boolean paused;

    public LoadingManager(Listener listener) {
        this.listener = listener;
    }

    public void startNewLoading(Disposable disposable, Object tag) {
        // Checked before the add, so only a tag with no running task triggers a show; a second
        // start with tag "A" only adds a task.
        boolean first = !hasTag(tag);
        tasks.add(new Task(disposable, tag));
        if (first && !paused) {
            listener.showLoadingProgressBar(true, tag);
        }
    }

    public void stopOneLoading(Disposable disposable, Object tag) {
        // Removes at most the first task matching both disposable and tag, so a duplicate pair
        // needs two stops.
        for (int i = 0; i < tasks.size(); i++) {
            Task task = tasks.get(i);
            if (task.disposable == disposable && Objects.equals(task.tag, tag)) {
                tasks.remove(i);
                break;
            }
        }
        // Also sends a hide for a pair that was never started, as long as no task with its tag
        // remains.
        if (!hasTag(tag) && !paused) {
            listener.showLoadingProgressBar(false, tag);
        }
    }

    public void dispatchPause() {
        paused = true;
        for (Object tag : tags()) {
            listener.showLoadingProgressBar(false, tag);
        }
    }

    /**
     * Tags started while paused never got a show, so they get one here along with the older ones.
     */
    public void dispatchResume() {
        paused = false;
        for (Object tag : tags()) {
            listener.showLoadingProgressBar(true, tag);
        }
    }

    private boolean hasTag(Object tag) {
        for (Task task : tasks) {
            if (Objects.equals(task.tag, tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Distinct tags by equals, in the order they first appear in tasks.
     */
    private List<Object> tags() {
        List<Object> tags = new ArrayList<>();
        for (Task task : tasks) {
            if (!tags.contains(task.tag)) {
                tags.add(task.tag);
            }
        }
        return tags;
    }
}
