package com.networkbench.agent.impl.storage;

public class DataStore {
}
