package ru.seltevo.bgbilling.kernel.contract.object.common.event;

/**
 * Event named only in @DirectoryItem annotations.
 */
public class ContractObjectTypeModifiedEvent
{
}
