/*
 * Picks random, non-repeating subsets of compete questions from CompeteConfig. geCompeteDataSource
 * draws a requested count from the normal set. getCompeteLevelDataSource builds a fixed
 * 20-question run of 8 word, 8 idiom and 4 advanced items, in that order. Each pick is removed
 * from a working copy, so no item repeats within one result.
 */
package com.daltedex.module_idiomhero.crosswords.compete;

import com.daltedex.module_idiomhero.crosswords.pet.CompeteBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SourceManager {

    /**
     * create list of compete items
     * @param count items size.[the size not large than the origin data]
     */
   public List<CompeteBean> geCompeteDataSource(int count){
       List<CompeteBean> list = new ArrayList<>();
       List<CompeteBean> originList = new ArrayList<>();
       // Picks are removed from this copy, so the loop walks a shrinking pool and never draws the
       // same bean twice.
       originList.addAll(new CompeteConfig().getCompeteBeanList());
       int size = list.size();
       while (size < count) {
           int index = randomIndex(originList);
           list.add(originList.get(index));
           originList.remove(index);
           size = list.size();
       }
       return list;
   }

    public List<CompeteBean> geLevelCompeteDataSource(){
       return getCompeteLevelDataSource();
    }
    /**
     * 生成所有游戏闯关关卡的数据，包括单词、成语和高级
     */
    public List<CompeteBean> getCompeteLevelDataSource(){
        List<CompeteBean> list = new ArrayList<>();
        CompeteConfig competeConfig = new CompeteConfig();
        List<CompeteBean> originListOne = new ArrayList<>();
        List<CompeteBean> originListTwo = new ArrayList<>();
        List<CompeteBean> originListThree = new ArrayList<>();
        originListOne.addAll(competeConfig.getLevelOneCompeteBeanList());
        originListTwo.addAll(competeConfig.getLevelTwoCompeteBeanList());
        originListThree.addAll(competeConfig.getLevelThreeCompeteBeanList());
        // Each source set must hold at least as many items as requested, because picks are taken
        // without replacement.
        list.addAll(selectRandomItems(originListOne,8));
        list.addAll(selectRandomItems(originListTwo,8));
        list.addAll(selectRandomItems(originListThree,4));

        return list;
    }

    /**
     * Removes every chosen item from competeBeans, so the caller's list shrinks by count.
     */
    private List<CompeteBean> selectRandomItems(List<CompeteBean> competeBeans, int count){
        List<CompeteBean>list = new ArrayList<>();
        int size = list.size();
        while (size < count) {
            int index = randomIndex(competeBeans);
            list.add(competeBeans.get(index));
            competeBeans.remove(index);
            size = list.size();
        }
        return list;
    }

    /**
     * Throws IllegalArgumentException when the list is empty, because nextInt needs a positive
     * bound.
     */
    private int randomIndex(List<CompeteBean> list){
        int size = list.size();
        return new Random().nextInt(size);
    }

}
