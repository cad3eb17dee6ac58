/*
 * Holds a process-wide map of shared objects, each keyed by a Class or a String, reached through a
 * lazily created singleton. There are three ways to register: override replaces any entry, throw
 * rejects a key already present, and cancel keeps the existing entry. A value that is a Lazy is
 * built on its first read and stored in its place, so later reads get that same object. Most
 * instance methods are synchronized on the depository.
 */
package com.melsarel.launcher.theme;

import java.util.HashMap;

public class ObjectDepository {

    private HashMap<Object, Object> objectMap = new HashMap<Object, Object>();

    private static ObjectDepository depositoryInstance;

    private ObjectDepository() {
    }

    /**
     * Creates the singleton on first use. Later calls return the same instance until
     * newObjectRepository replaces it.
     */
    public static ObjectDepository getObjectDepository() {
        if (depositoryInstance == null) {
            depositoryInstance = new ObjectDepository();
        }
        return depositoryInstance;
    }

    /**
     * Replaces the singleton with an empty depository, so objects registered earlier can no longer
     * be reached through the static helpers.
     */
    public static ObjectDepository newObjectRepository() {
        depositoryInstance = new ObjectDepository();
        return getObjectDepository();
    }

    /**
     * Registers through the singleton, replacing any object already stored under clazz.
     */
    public static <T> void registerObject(Class<? super T> clazz, T object) {
        getObjectDepository().registerOrOverride(clazz, object);
    }

    public static <T> T getOrThrow(Class<? super T> clazz) throws IllegalStateException {
        return getObjectDepository().getOrThrowException(clazz);
    }

    public static <T> T getOrThrow(String key) throws IllegalStateException {
        return getObjectDepository().getOrThrowException(key);
    }

    public synchronized <T> void registerOrOverride(Class<? super T> clazz, T object) {

        objectMap.put(clazz, object);
    }

    public synchronized <T> void registerOrThrow(Class<? super T> clazz, T object) throws IllegalStateException {
        registerOrThrow((Object) clazz, object);
    }
public synchronized <T> void registerOrCancel(Class<? super T> clazz, T object)  {
        registerOrCancel((Object) clazz, object);
    }
    public synchronized <T> T getMappedObject(Class<? super T> clazz) {
        return getMappedObject((Object) clazz);
    }

    /**
     * Throws when nothing is stored under clazz or the stored value is null. A Lazy entry is built
     * by this call before the check.
     */
    public synchronized <T> T getOrThrowException(Class<? super T> clazz) throws IllegalStateException {
        T i = getMappedObject(clazz);
        if (i == null) {
            throw new IllegalStateException("No mapped object found for class "
                    + clazz);
        }
        return i;
    }

    public synchronized void clear() {
        objectMap.clear();
    }

    public abstract static class Lazy {
        public abstract Object create();

        /**
         * Builds the value and stores it under token in place of this Lazy. unregister must run
         * first: otherwise registerOrThrow would still find the Lazy under the key and throw.
         */
        public final Object get(ObjectDepository depository, Object token) {
            Object value = create();
            depository.unregister(token);
            depository.registerOrThrow(token, value);
            return value;
        }
    }

    public synchronized <T> T getMappedObject(String name) {
        return getMappedObject((Object) name);
    }

    public synchronized <T> T getOrThrowException(String key) {
        T i = getMappedObject(key);
        if (i == null) {
            throw new IllegalStateException("No mapped object found for key "
                    + key);
        }
        return i;
    }

    public synchronized void register(String name, Object i) {
        objectMap.put(name, i);
    }

    public synchronized void registerOrThrow(String name, Object i) {
        registerOrThrow((Object) name, i);
    }

    public synchronized void registerOrCancel(String name, Object i) {
        registerOrCancel((Object) name, i);
    }

    public synchronized void registerOrThrow(Class clazz, Lazy lazy) {
        registerOrThrow((Object) clazz, (Object) lazy);
    }

    public static final String APP_TO_INSTALL = "app.to.install";

    /**
     * Throws whenever the key is present, even if it maps to null.
     */
    public void registerOrThrow(Object key, Object value) {
        if (objectMap.containsKey(key)) {
            throw new IllegalStateException(key + " already exist in depository.");
        }

        objectMap.put(key, value);
    }

    /**
     * When key is already present, the existing entry stays and value is dropped without any
     * error.
     */
    private void registerOrCancel(Object key, Object value) {
        
    	if (!objectMap.containsKey(key)) {
            objectMap.put(key, value);
        }
    }
    /**
     * Looks up token and, if it holds a Lazy, replaces that Lazy with the built value before
     * returning it. The cast is unchecked, so a wrong T shows up as a ClassCastException where the
     * caller assigns the result.
     */
    private <T> T getMappedObject(Object token) {
        Object o = objectMap.get(token);
        T t = null;
        if (o instanceof Lazy) {
            Lazy lazy = (Lazy) o;
            t = (T) lazy.get(this, token);
        } else {
            t = (T) o;
        }
        return t;
    }

    public synchronized void unregister(Object token) {
        objectMap.remove(token);
    }

}
