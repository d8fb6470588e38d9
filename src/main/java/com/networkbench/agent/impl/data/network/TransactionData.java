package com.networkbench.agent.impl.data.network;

/** The finished record of one traced HTTP request. */
public class TransactionData {
}
